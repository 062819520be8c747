/*
 * Logs in through the server and renews tokens, keeping the session in LoginBlock and passing the
 * token to the Cocos game. login and sdkLogin post the "login" method and parse the reply into a
 * UserInfo that they store. They then either send OPTION_LOGIN with the token or, for an
 * uncertified user in login, open DialogIdCheck, and both report to an ILoginResult. refreshToken
 * needs a stored UserInfo with a refresh_token. If renewal fails, visitors log in again with their
 * stored user_id, while other accounts are logged out.
 */
package org.cocos2dx.javascript.block

import android.content.Context
import com.google.gson.Gson
import com.woolin.miners.network.IRequestCallBack
import com.woolin.miners.network.JsonRequest
import org.cocos2dx.javascript.bean.Token
import org.cocos2dx.javascript.bean.UserInfo
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.com.MDEvent
import org.cocos2dx.javascript.dialog.DialogIdCheck
import org.cocos2dx.javascript.network.NetworkService
import org.cocos2dx.javascript.utils.AppManager
import org.cocos2dx.javascript.utils.MDUtils
import org.cocos2dx.javascript.utils.NormalUtils
import org.cocos2dx.javascript.utils.WaitDialogUtils
import org.cocos2dx.javascript.utils.toast.ToastUtils

object LoginUtils {
    /**
     * loginSuccess fires after the user is stored and the game or the ID check has been started,
     * and loginFailure fires after the error toast.
     */
    interface ILoginResult {
        fun loginSuccess()
        fun loginFailure()
    }

    fun login(mContext: Context, userId: String = "", iLoginResult: ILoginResult) {
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("login")
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["type"] = "visitor"
        paramMap["game"] = NetworkService.GAME_TYPE
        paramMap["user_id"] = userId
        // The visitor-login event is recorded only when no account is stored.
        if (LoginBlock.getAccount().isNullOrEmpty())
            MDUtils.setEvent(mContext, MDEvent.MD_VISITOR_LOGIN)
        // The wait dialog shown here is hidden in both callbacks.
        WaitDialogUtils.getInstance().showDialog()
        jsonRequest.setJsonParam(paramMap).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                // Marks the session as a visitor session, so refreshToken later sends an empty
                // bindPhone and, on failure, logs in again instead of logging out.
                LoginBlock.setVisitorLogin(1)
                println("woo.lin  $data")
                WaitDialogUtils.getInstance().hideDialog()
                LoginBlock.setShowExchangeStatus(false)
                val userInfo = Gson().fromJson(data, UserInfo::class.java)
                LoginBlock.setUserInfo(userInfo)
                // With is_cert 0 the ID check dialog opens and the token is not sent to the game
                // here.
                if (userInfo.is_cert == 0) {
                    DialogIdCheck(mContext).dialog.show()
                } else {
                    val codeResult: MutableMap<String, Any> = HashMap()
                    codeResult["token"] = userInfo.token
                    codeResult["bindPhone"] = ""
                    AndroidToCocos.request(GameConstant.OPTION_LOGIN, codeResult)
                }
                // loginSuccess fires in both branches, even while the ID check is still open.
                iLoginResult.loginSuccess()
            }

            override fun failure(code: Int, msg: String) {
                ToastUtils.show(msg)
                WaitDialogUtils.getInstance().hideDialog()
                iLoginResult.loginFailure()
            }
        }).commit()
    }

    /**
     * Logs in with a sign-in SDK's account (type "hykb" or "tap"): the user is stored under
     * loginType and the game gets its token with an empty bindPhone.
     */
    fun sdkLogin(type: String, loginType: Int, params: Map<String, Any>, iLoginResult: ILoginResult) {
        // Takes the current activity as context, so an activity must be present or the !! throws.
        val jsonRequest = JsonRequest(AppManager.appManager.currentActivity()!!)
        jsonRequest.setMethodName("login")
        // Copies the SDK params, and type and game then overwrite any keys with the same names.
        val paramMap: MutableMap<String, Any> = HashMap(params)
        paramMap["type"] = type
        paramMap["game"] = NetworkService.GAME_TYPE
        jsonRequest.setJsonParam(paramMap).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                val userInfo = Gson().fromJson(data, UserInfo::class.java)
                LoginBlock.setUserInfo(userInfo)
                // Unlike login, this path never sets visitor login, shows the wait dialog or opens
                // the ID check.
                LoginBlock.setLoginType(loginType)
                LoginBlock.setShowExchangeStatus(false)
                val codeResult: MutableMap<String, Any> = HashMap()
                codeResult["token"] = userInfo.token
                codeResult["bindPhone"] = ""
                AndroidToCocos.request(GameConstant.OPTION_LOGIN, codeResult)
                iLoginResult.loginSuccess()
            }

            override fun failure(code: Int, msg: String) {
                ToastUtils.show(msg)
                iLoginResult.loginFailure()
            }
        }).commit()
    }

    /**
     * Trades the stored refresh_token for a new access token, then tells the game, opens the ID
     * check or falls back as below.
     */
    fun refreshToken() {
        val mContext = AppManager.appManager.currentActivity()!!
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("refreshToken")
        val paramMap: MutableMap<String, Any> = HashMap()
        // A UserInfo must already be stored, since its refresh_token is read when the request is
        // built.
        paramMap["refresh_token"] = LoginBlock.getUserInfo().refresh_token
        jsonRequest.setJsonParam(paramMap).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                // An uncertified user with login type 0 gets the ID check instead. The new token
                // in data is stored first, and the ID check sends it.
                if (LoginBlock.getUserInfo().is_cert == 0 && LoginBlock.getLoginType() == LoginBlock.LoginType.TYPE_SYSTEM) {
                    val userInfo = LoginBlock.getUserInfo()
                    userInfo.token = Gson().fromJson(data, Token::class.java).token
                    LoginBlock.setUserInfo(userInfo)
                    val mContext = AppManager.appManager.currentActivity()!!
                    DialogIdCheck(mContext).dialog.show()
                } else {
                    val token = Gson().fromJson(data, Token::class.java).token
                    val userInfo = LoginBlock.getUserInfo()
                    userInfo.token = token
                    LoginBlock.setUserInfo(userInfo)

                    val paramsToCocos: MutableMap<String, Any> = HashMap()
                    paramsToCocos["token"] = token
                    // Visitors get an empty bindPhone, and other accounts get their stored phone
                    // in masked form.
                    if (LoginBlock.getVisitorLogin() == 1) {
                        paramsToCocos["bindPhone"] = ""
                    } else {
                        val account = LoginBlock.getAccount()
                        paramsToCocos["bindPhone"] = NormalUtils.phoneMosaic(account)
                    }
                    AndroidToCocos.request(GameConstant.OPTION_LOGIN, paramsToCocos)
                    LoginBlock.setShowExchangeStatus(false)
                }
            }

            override fun failure(code: Int, msg: String) {
                if (LoginBlock.getVisitorLogin() == 1) {
                    // Visitor accounts log in again with the stored user id
                    val userInfo = LoginBlock.getUserInfo()
                    // Clears the old token before logging in again; the result callbacks are
                    // empty, so the game learns the outcome only through login's own success path
                    // or error toast.
                    userInfo.token = ""
                    LoginBlock.setUserInfo(userInfo)
                    login(AppManager.appManager.currentActivity()!!, LoginBlock.getUserInfo().user_id, object : LoginUtils.ILoginResult {
                        override fun loginSuccess() {
                        }

                        override fun loginFailure() {
                        }
                    })
                } else {
                    // Other accounts are logged out, and the game gets OPTION_LOGIN with status 1
                    // and the server message.
                    LoginBlock.logOut()
                    AndroidToCocos.request(GameConstant.OPTION_LOGIN, 1, msg)
                }
            }
        }).commit()
    }
}
