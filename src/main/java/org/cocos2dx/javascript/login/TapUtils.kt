package org.cocos2dx.javascript.login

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

        /**
         * Lazily creates one shared instance on the first call and reuses it afterwards.
         */
        fun getInstance(): TapUtils {
            if (null == tapUtils) {
                tapUtils = TapUtils()
            }
            return tapUtils!!
        }
    }

    var iTapLoginListener: ITapLoginListener? = null

    fun initSdk() {
    }

    fun loginTap() {

    }

    fun logout() {
    }

    private fun loginRequest(access_token: String, key: String) {
    }
}
