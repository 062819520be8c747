// Stand-in for the 4399 (HYKB) sign-in SDK's user listener.
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

public interface HykbUserListener {
    void onLoginSucceed(HykbUser user);

    void onLoginFailed(int errorCode, String errorMsg);

    void onSwitchUser(HykbUser user);
}
