/*
 * Holds the event name strings passed to MDUtils.setEvent; DialogIdCheck, for one, sends
 * MD_CER_CHECK as soon as its dialog is built.
 */
package org.cocos2dx.javascript.com

object MDEvent {
    const val MD_INSTALL = "install"

    const val MD_LAUNCH = "launch"

    const val MD_UNITY_LOGIN = "first_login"

    const val MD_LOGIN_SUCCESS = "sdk_login_success"

    //游客登录事件
    const val MD_VISITOR_LOGIN = "visitor_login"

    //账号登录事件
    const val MD_ACCOUNT_LOGIN = "account_login"

    const val MD_PRIVACY = "privacy"

    const val MD_CER_CHECK = "cer_check"
}
