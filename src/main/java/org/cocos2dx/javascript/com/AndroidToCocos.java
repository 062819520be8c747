/*
 * Sends a call from Java into the Cocos JavaScript side. Every overload ends in the string form,
 * which wraps the payload as {"data": param} and queues evaluation of cocosToJavaCallBack(method,
 * state, json) on InstantAppActivity.cGLSurface.
 */
package org.cocos2dx.javascript.com;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.InstantAppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidToCocos {

    public static void request(int method) {
        request(method, 0, "");
    }

    public static void request(int method, Map<String, ?> param) {
        request(method, 0, param);
    }

    public static void request(int method, int state, Map<String, ?> param) {
        // A null map is sent as an empty data string.
        if (param == null) {
            request(method, state, "");
        } else {
            // The map is encoded to a JSON string and then encoded again inside the wrapper, so
            // data holds text, not an object.
            request(method, state, new Gson().toJson(param));
        }
    }

    public static void request(final int method, final int state, String param) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("data", param);
        InstantAppActivity.cGLSurface.queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cocosToJavaCallBack(%s,%s, %s)", method, state, new Gson().toJson(hashMap)));
            }
        });
    }

}
