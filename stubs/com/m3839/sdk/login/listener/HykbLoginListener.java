// Stand-in for the 4399 (HYKB) sign-in SDK's account switch listener.
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

public interface HykbLoginListener {
    void onLoginFinished(boolean isSuccess, int code, HykbUser user);
}
