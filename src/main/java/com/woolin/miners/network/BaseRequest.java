package com.woolin.miners.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.bean.BaseBean;

/**
 * A request to the account server. commit() sends it off the main thread and answers on the main
 * thread: a reply {"code":0,"msg":"","data":…} gives success(data as JSON text), any other code
 * failure(code, msg), and an I/O or HTTP error failure(-1 or the HTTP code, message).
 */
public abstract class BaseRequest {
    /**
     * System property naming a server such as http://127.0.0.1:8080. When it is set, every request
     * goes to that scheme, host and port, keeping its path and query. The app leaves it unset.
     */
    public static final String SERVER_SETTING = "studio.server";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Context context;
    protected String url;
    private String methodName;
    private String requestType = "post";
    private IRequestCallBack callBack;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }

    public abstract Request request();

    public BaseRequest requestCallBack(IRequestCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void commit() {
        Request request = request();
        String server = System.getProperty(SERVER_SETTING);
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(-1, e.getMessage() == null ? "网络连接失败" : e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    answer(response.code(), "HTTP " + response.code(), null);
                    return;
                }
                try {
                    BaseBean<JsonElement> bean = new Gson().fromJson(body, new TypeToken<BaseBean<JsonElement>>() {
                    }.getType());
                    if (bean.getCode() == 0) {
                        answer(0, bean.getMsg(), bean.getData() == null ? "" : bean.getData().toString());
                    } else {
                        answer(bean.getCode(), bean.getMsg(), null);
                    }
                } catch (RuntimeException e) {
                    answer(-1, "数据解析失败", null);
                }
            }
        });
    }

    private void answer(int code, String msg, String data) {
        mainHandler.post(() -> {
            if (callBack == null) {
                return;
            }
            if (data != null) {
                callBack.success(data);
            } else {
                callBack.failure(code, msg);
            }
        });
    }
}
