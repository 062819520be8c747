/*
 * Wraps TapTap login in one shared instance: loginTap() initializes the SDK once, opens the login
 * screen and passes the returned token to the common sdkLogin call. The outcome reaches the game
 * through iTapLoginListener; cancel and error both become loginFailure.
 */
package org.cocos2dx.javascript.login

import com.tapsdk.login.TapLogin
import org.cocos2dx.javascript.App
import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.block.LoginUtils
import org.cocos2dx.javascript.utils.AppManager

/**
 * taptap 登录
 */
class TapUtils {

    interface ITapLoginListener {
        fun loginSuccess()
        fun loginFailure()
    }

    companion object {

        private var tapUtils: TapUtils? = null

        fun getInstance(): TapUtils {
            if (null == tapUtils) {
                tapUtils = TapUtils()
            }
            return tapUtils!!
        }
    }

    var iTapLoginListener: ITapLoginListener? = null

    /**
     * Set on the first initSdk() so TapLogin.init runs only once.
     */
    private var isInit = false

    fun initSdk() {
        if (isInit) {
            return
        }
        isInit = true
        TapLogin.init(App.instance, "YOUR_TAP_CLIENT_ID")
    }

    fun loginTap() {
        initSdk()
        // Needs a current activity, because the !! throws if AppManager returns null.
        TapLogin.login(AppManager.appManager.currentActivity()!!, object : TapLogin.Callback {
            override fun onSuccess(token: TapLogin.Token) {
                // The token's macKey is sent as the "key" parameter together with the access
                // token.
                loginRequest(token.accessToken, token.macKey)
            }

            override fun onCancel() {
                iTapLoginListener?.loginFailure()
            }

            override fun onError(message: String) {
                iTapLoginListener?.loginFailure()
            }
        })
    }

    fun logout() {
        TapLogin.logout()
    }

    /**
     * Sends the login under the name "tap" with TYPE_TAP; each result reaches the game only when
     * iTapLoginListener is set.
     */
    private fun loginRequest(access_token: String, key: String) {
        LoginUtils.sdkLogin("tap", LoginBlock.LoginType.TYPE_TAP, mapOf("access_token" to access_token, "key" to key),
            object : LoginUtils.ILoginResult {
                override fun loginSuccess() {
                    iTapLoginListener?.loginSuccess()
                }

                override fun loginFailure() {
                    iTapLoginListener?.loginFailure()
                }
            })
    }
}
