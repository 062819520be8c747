// Stand-in for the 4399 (HYKB) anti-addiction SDK: it keeps the signed-in user and tells the
// listener given to init() of each login (not of an account switch).
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.login.bean.HykbUser;

public class UnionFcmSDK {
    private static UnionV2FcmListener listener;
    private static UnionFcmUser user;

    public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener fcmListener) {
        listener = fcmListener;
    }

    public static UnionFcmUser getUser() {
        return user;
    }

    public static void signedIn(HykbUser hykbUser, boolean report) {
        user = hykbUser == null ? null : new UnionFcmUser(hykbUser.getUserId(), hykbUser.getAccessToken());
        if (report && user != null && listener != null) {
            listener.onSucceed(user);
        }
    }
}
