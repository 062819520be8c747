/*
 * Starts the TapTap anti-addiction UI kit for an activity through a lazily created singleton.
 * addiction() first passes a config and a callback to init, then calls startup. The callback tells
 * the Cocos side that setup succeeded only when the kit reports code 500.
 */
package org.cocos2dx.javascript.login;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.util.Map;

import org.cocos2dx.javascript.Cocos2DClass;

public class TapAddiction {

    private static TapAddiction tapAddiction;
    private TapAddiction(){}

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static TapAddiction getInstance(){
        if (tapAddiction == null){
            tapAddiction = new TapAddiction();
        }
        return tapAddiction;
    }

    public void addiction(Activity act){
        AntiAddictionUIKit.init(act, new Config.Builder().withClientId("YOUR_TAP_CLIENT_ID")
                .enableTapLogin(true)
                .showSwitchAccount(false)
                .build(), new AntiAddictionUICallback() {
            /**
             * UI相关回调给外部集成方，用于判断是否能进游戏。
             * @param code
             * 500 - 初始化成功
             */
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                System.out.println("dev.user --- >" + code);
                // Every code is printed, but only 500 reaches Cocos2DClass.initSuccess; any other
                // code is just logged to stdout.
                if(code == 500){
                    Cocos2DClass.initSuccess();
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                }
            }
        });
        // Called after init, so the config and callback registered above are already in place when
        // startup runs.
        AntiAddictionUIKit.startup(act, "");
    }
}
