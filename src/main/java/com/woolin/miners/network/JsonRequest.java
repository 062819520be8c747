/*
 * Builds a POST whose body is the Gson JSON of one parameter map; BaseRequest.commit() calls
 * request(), sends it and turns the reply into callbacks.
 */
package com.woolin.miners.network;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.cocos2dx.javascript.network.NetworkService;

/**
 * Posts its parameters as a JSON body to (getUrl() or NetworkService.url) + methodName.
 */
public class JsonRequest extends BaseRequest {
    private Map<String, Object> jsonParam = new HashMap<>();

    public JsonRequest(Context context) {
        super(context);
    }

    /**
     * Replaces the whole map rather than merging into it; Gson writes a null map as the text null.
     */
    public JsonRequest setJsonParam(Map<String, Object> param) {
        this.jsonParam = param;
        return this;
    }

    @Override
    public Request request() {
        // Base and method name are joined with no separator, so the base must end with "/" when
        // the name does not start with one.
        String base = getUrl() != null ? getUrl() : NetworkService.INSTANCE.getUrl();
        RequestBody body = RequestBody.create(new Gson().toJson(jsonParam), MediaType.get("application/json; charset=utf-8"));
        return new Request.Builder().url(base + getMethodName()).post(body).build();
    }
}
