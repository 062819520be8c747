/*
 * Requests a phone verification code and binds a phone to the account, reporting each result to
 * the Cocos game. Each method builds a JsonRequest with a method name and a parameter map that
 * includes NetworkService.GAME_TYPE, then commits it. The callback answers through
 * AndroidToCocos.request with a GameConstant notification. The object keeps no state between
 * calls. bindPhone sends the code the user entered together with the phone.
 */
package org.cocos2dx.javascript.block

import android.content.Context
import com.google.gson.Gson
import com.woolin.miners.network.IRequestCallBack
import com.woolin.miners.network.JsonRequest
import org.cocos2dx.javascript.com.AndroidToCocos
import org.cocos2dx.javascript.com.GameConstant
import org.cocos2dx.javascript.network.NetworkService
import org.cocos2dx.javascript.utils.NormalUtils

object BindUtils {

    //发送验证码
    fun getCode(mContext: Context, phone: String) {
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("sms/registerApp")
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["code_type"] = 1
        paramMap["game"] = NetworkService.GAME_TYPE
        paramMap["mobile"] = phone
        jsonRequest.setJsonParam(paramMap).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                AndroidToCocos.request(GameConstant.NOTIFY_CODE)
            }

            override fun failure(code: Int, msg: String) {
                // Uses a fixed message when the server sends none, so the game always gets text
                // along with status 1.
                var msgResult = msg
                if (msg.isEmpty()) {
                    msgResult = "获取验证码失败"
                }
                AndroidToCocos.request(GameConstant.NOTIFY_CODE, 1, msgResult)
            }
        }).commit()
    }


    //绑定手机号
    fun bindPhone(mContext: Context, phone: String, code: String) {
        val jsonRequest = JsonRequest(mContext)
        jsonRequest.setMethodName("bindByType")
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["type"] = "mobile"
        paramMap["code"] = code
        paramMap["game"] = NetworkService.GAME_TYPE
        paramMap["mobile"] = phone
        jsonRequest.setJsonParam(paramMap).requestCallBack(object : IRequestCallBack {
            override fun success(data: String) {
                val codeResult: MutableMap<String, Any> = HashMap()
                codeResult["code"] = 0
                codeResult["phone"] = NormalUtils.phoneMosaic(phone)
                // The unmasked phone is stored as the current account only on success, while the
                // game receives only the masked form.
                LoginBlock.setAccount(phone)
                AndroidToCocos.request(GameConstant.NOTIFY_BIND, 0, Gson().toJson(codeResult))
            }

            override fun failure(code: Int, msg: String) {
                val codeResult: MutableMap<String, Any> = HashMap()
                // On failure the JSON holds code -1, an empty phone and the server msg, and the
                // status argument is 1 instead of 0.
                codeResult["code"] = -1
                codeResult["phone"] = ""
                codeResult["msg"] = msg
                AndroidToCocos.request(GameConstant.NOTIFY_BIND, 1, Gson().toJson(codeResult))
            }
        }).commit()
    }
}
