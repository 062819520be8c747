// Stand-in for the 4399 (HYKB) sign-in SDK: a login signs in a new stand-in user at once and reports
// it to the registered user listener and to UnionFcmSDK's listener; a switch reports to its own
// listener; the SDK reports failures through userListener.
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbLoginListener;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.single.UnionFcmSDK;

import java.util.UUID;

public class HykbLogin {
    public static HykbUserListener userListener;
    private static int lastUid = 10000;

    public static void setDebug(boolean debug) {
    }

    public static void setUserListener(HykbUserListener listener) {
        userListener = listener;
    }

    private static HykbUser signIn(boolean report) {
        HykbUser user = new HykbUser(String.valueOf(++lastUid), UUID.randomUUID().toString());
        UnionFcmSDK.signedIn(user, report);
        return user;
    }

    public static void login(Activity activity) {
        HykbUser user = signIn(true);
        if (userListener != null) {
            userListener.onLoginSucceed(user);
        }
    }

    public static void switchAccount(Activity activity, HykbLoginListener listener) {
        HykbUser user = signIn(false);
        listener.onLoginFinished(true, 0, user);
        if (userListener != null) {
            userListener.onSwitchUser(user);
        }
    }

    public static void logout(Activity activity) {
        UnionFcmSDK.signedIn(null, false);
    }

    public static void releaseSDK() {
        userListener = null;
    }
}
