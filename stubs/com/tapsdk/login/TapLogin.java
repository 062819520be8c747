// Stand-in for the TapTap sign-in SDK: login asks the player in a dialog; "授权" signs in a new
// stand-in account, "取消" cancels; logout signs the account out; a login before init, or from a finishing activity, is an error.
package com.tapsdk.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

public class TapLogin {
    private static String clientId;
    public static Token currentToken;

    public interface Callback {
        void onSuccess(Token token);

        void onCancel();

        void onError(String message);
    }

    public static class Token {
        public final String accessToken;
        public final String macKey;

        Token(String accessToken, String macKey) {
            this.accessToken = accessToken;
            this.macKey = macKey;
        }
    }

    public static void init(Context context, String tapClientId) {
        clientId = tapClientId;
    }

    public static void login(Activity activity, Callback callback) {
        if (clientId == null || activity.isFinishing()) {
            callback.onError(clientId == null ? "TapTap SDK is not initialised" : "activity is finishing");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("TapTap")
                .setPositiveButton("授权", (dialog, which) -> {
                    currentToken = new Token(UUID.randomUUID().toString(), UUID.randomUUID().toString());
                    callback.onSuccess(currentToken);
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setCancelable(false)
                .show();
    }

    public static void logout() {
        currentToken = null;
    }
}
