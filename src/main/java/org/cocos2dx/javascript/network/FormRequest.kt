/*
 * Builds an OkHttp request from chained setters. For POST, each jsonParam entry becomes a form
 * field and the URL is the base from getUrl(), or NetworkService.url when that is null, followed
 * by getMethodName(). Any other request type gives a GET to the full URL set by setFullUrl().
 */
package org.cocos2dx.javascript.network

import android.content.Context
import com.google.gson.Gson
import com.woolin.miners.network.BaseRequest
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

class FormRequest constructor(context: Context) : BaseRequest(context) {
    private var jsonParam: HashMap<String, Any> = HashMap()
    private var img: String? = null
    private var body: RequestBody? = null
    /**
     * lateinit, so building a GET before setFullUrl() throws UninitializedPropertyAccessException.
     */
    private lateinit var path: String
    fun setJsonParam(param: HashMap<String, Any>): FormRequest {
        this.jsonParam = param
        return this
    }


    fun setImage(image: String): FormRequest {
        this.img = image
        return this
    }

    fun setFullUrl(url: String): FormRequest {
        this.path = url
        return this
    }
    override fun request(): Request {
        // Only the exact lowercase string "post" picks the form POST; any other value builds a
        // GET.
        return if (getRequestType() == "post") {
            var formBody = FormBody.Builder()
            for (data in jsonParam.entries) {
                // Each value is sent through toString(), so an Int 5 becomes the field text "5".
                formBody.add(data.key, data.value.toString())
            }
            System.out.println("-----------   "+Gson().toJson(jsonParam))
            // Base and method are joined with no separator added, so the base must end with "/".
            Request.Builder().url((getUrl() ?: NetworkService.url) + getMethodName()).post(formBody.build()).build()
        } else {
            Request.Builder().url(path).get().build()
        }
    }
}
