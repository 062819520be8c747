/*
 * Checks whether the server marks a given key as authorized, and in that case switches the shared
 * NetworkService.url_type from the release type to the beta type. Outside release, shStatus calls
 * the listener at once; in release it sends a GET through FormRequest and calls the listener once
 * when the request ends, whether it fails, returns unreadable JSON or succeeds. Callers can
 * therefore put their next step in callback.
 */
package org.cocos2dx.javascript.block

import com.woolin.miners.network.IRequestCallBack

import org.cocos2dx.javascript.network.FormRequest
import org.cocos2dx.javascript.network.NetworkService
import org.cocos2dx.javascript.utils.AppManager
import org.json.JSONObject

object SHUtils {
    // Only asks the server when url_type is 2; a positive "is_auth" switches url_type to 1
    fun shStatus(key: String, ishListener: ISHListener) {
        if (NetworkService.url_type != NetworkService.TYPE_RELEASE) {
            ishListener.callback()
            return
        }
        // Needs a current activity, since the !! throws if AppManager returns null.
        val request = FormRequest(AppManager.appManager.currentActivity()!!)
        request.setRequestType("get")
        request.setFullUrl("https://api.center.game.example/version/auth/sister?v=$key")
        request.requestCallBack(object : IRequestCallBack {
                override fun failure(code: Int, msg: String) {
                    ishListener.callback()
                }

                override fun success(data: String) {
                    var isAuth = false
                    try {
                        val obj = JSONObject(data)
                        // A missing or null is_auth leaves isAuth false, the same as a false
                        // answer.
                        if (!obj.isNull("is_auth")) {
                            isAuth = obj.getBoolean("is_auth")
                        }
                    } catch (e: Exception) {
                        // An unreadable answer counts as false too, so url_type stays 2.
                        e.printStackTrace()
                    }
                    if (isAuth) {
                        NetworkService.url_type = NetworkService.TYPE_BETA
                    }
                    ishListener.callback()
                }
            }).commit()
    }

    interface ISHListener {
        fun callback()
    }
}
