/*
 * BaseRequest delivers its outcome here on the main thread.
 */
package com.woolin.miners.network;

public interface IRequestCallBack {
    void success(String data);

    void failure(int code, String msg);
}
