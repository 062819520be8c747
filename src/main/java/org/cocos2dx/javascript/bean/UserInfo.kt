/*
 * User record parsed from the login reply; only token and is_cert can be changed after parsing.
 */
package org.cocos2dx.javascript.bean

data class UserInfo(
    val create_time: String,
    var is_cert: Int,
    val login_str: String,
    val phone: String,
    val refresh_token: String,
    var token: String,
    val user_id: String,
    val wechat_openid: Int
)
