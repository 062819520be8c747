/*
 * Wraps the HYKB login and UnionFcm SDKs in one shared instance and hands a successful SDK login
 * to the common sdkLogin server call. init() runs once: it registers the HYKB user listener, then
 * starts UnionFcmSDK, whose success callback sends a server login only when clickLogin is true.
 * login() uses a cached UnionFcmSDK user if there is one; otherwise it opens the HYKB login and
 * relies on that init callback for the result. Results reach the game through iHykbLoginListener,
 * and user-listener failures are also sent to Cocos through AndroidToCocos.
 */
package org.cocos2dx.javascript.login

import com.m3839.sdk.login.HykbLogin
import com.m3839.sdk.login.bean.HykbUser
import com.m3839.sdk.login.listener.HykbLoginListener
import com.m3839.sdk.login.listener.HykbUserListener
import com.m3839.sdk.single.UnionFcmParam
import com.m3839.sdk.single.UnionFcmSDK
import com.m3839.sdk.single.UnionFcmUser
import com.m3839.sdk.single.UnionV2FcmListener
import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.block.LoginUtils
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.utils.AppManager

class HYKBUtils {

    interface IHykbLoginListener {
        fun loginSuccess()
        fun loginFailure()
    }

    companion object {

        private var hykbUtils: HYKBUtils? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): HYKBUtils {
            if (null == hykbUtils) {
                hykbUtils = HYKBUtils()
            }
            return hykbUtils!!
        }
    }

    /**
     * Set on the first init() so the listener registration and SDK setup run at most once.
     */
    private var isinit = false

    init {
        HykbLogin.setDebug(false)
    }

    private val gameId = "YOUR_GAME_ID"


    var iHykbLoginListener: IHykbLoginListener? = null

    /**
     * When true, the next switchAccount() runs the SDK account switch instead of a plain login,
     * and switchAccount() resets it to false.
     */
    var exAccount = false
    fun init() {
        System.out.println("jo.doe --->HYKBUtils init " + isinit)
        if (isinit) {
            return
        }
        isinit = true
        userListener()
        // Reset before SDK init so an SDK success that arrives before any login() call is not
        // forwarded to the server.
        clickLogin = false
        val param = UnionFcmParam.Builder().setGameId(gameId).setOrientation(1).build()
        UnionFcmSDK.init(AppManager.appManager.currentActivity(), param, object : UnionV2FcmListener {
            override fun onSucceed(user: UnionFcmUser) {
                System.out.println("jo.doe --->HYKBUtils onSuccess")
                // Forwards only when login() last ran with click true; otherwise the success is
                // ignored.
                if (clickLogin) {
                    loginRequest(user.accessToken, user.userId)
                }

            }

            override fun onFailed(code: Int, message: String) {
                System.out.println("jo.doe --->HYKBUtils onFailed p0 " + code + "  p1  " + message)
            }
        })
    }


    /**
     * 设置用户监听
     */
    private fun userListener() {
        HykbLogin.setUserListener(object : HykbUserListener {
            /**
             * 账号（用户）登录成功回调
             * 游戏在该方法中接收登录用户信息
             */
            override fun onLoginSucceed(user: HykbUser?) {
                System.out.println("登录成功 user =  " + user)
            }

            /**
             * 账号（用户）登录失败回调
             * @param errorMsg 失败原因
             */

            override fun onLoginFailed(errorCode: Int, errorMsg: String?) {
                // Every failure except code 2006 tells the listener and sends OPTION_LOGIN with
                // status 1 and the message (empty when null) to Cocos; code 2006 is dropped with
                // no report.
                if (errorCode != 2006) {
                    iHykbLoginListener?.loginFailure()
                    AndroidToCocos.request(GameConstant.OPTION_LOGIN, 1, errorMsg ?: "")
                }
            }

            /**
             * 账号（用户）切换成功
             */
            override fun onSwitchUser(user: HykbUser?) {
                System.out.println("切换账号成功   user $user")
            }
        })
    }


    private var clickLogin: Boolean = false
    /**
     * With a cached UnionFcmSDK user, login(true) sends the server request at once and
     * login(false) does nothing; with no cached user, the HYKB login opens and the init callback
     * later reads the clickLogin set here.
     */
    fun login(click: Boolean = true) {
        clickLogin = click
        val user = UnionFcmSDK.getUser()
        if (null != user) {
            if (clickLogin)
                loginRequest(user.accessToken, user.userId)
        } else {
            HykbLogin.login(AppManager.appManager.currentActivity())
        }
    }

    fun logout() {
        HykbLogin.logout(AppManager.appManager.currentActivity())
    }

    fun switchAccount() {
        if (exAccount) {
            exAccount = false
            // On success the new user's token and id go to loginRequest; on failure nothing is
            // reported.
            HykbLogin.switchAccount(AppManager.appManager.currentActivity(), object : HykbLoginListener {
                override fun onLoginFinished(isSuccess: Boolean, code: Int, user: HykbUser?) {
                    if (isSuccess) {
                        loginRequest(user!!.accessToken, user.userId)
                    }
                }
            })
        } else {
            // Without the exAccount flag this falls back to a normal login with click true.
            login()
        }
    }

    fun releaseSdk() {
        HykbLogin.releaseSDK()
    }

    /**
     * Sends the token and user id under the keys access_token and hao_uid to the "hykb" SDK login,
     * then relays the result to iHykbLoginListener; if no listener is set, the result is dropped.
     */
    public fun loginRequest(access_token: String, hao_uid: String) {
        LoginUtils.sdkLogin("hykb", LoginBlock.LoginType.TYPE_HYKB, mapOf("access_token" to access_token, "hao_uid" to hao_uid),
            object : LoginUtils.ILoginResult {
                override fun loginSuccess() {
                    iHykbLoginListener?.loginSuccess()
                }

                override fun loginFailure() {
                    iHykbLoginListener?.loginFailure()
                }
            })
    }


}
