/*
 * Static bridge that the game script layer calls into; each entry point hops onto the current
 * activity's UI thread before it touches dialogs, ads, analytics or phone binding. cocosToJava
 * decodes a JSON command into GameBean and dispatches on its option, and buryingPoint carries each
 * command's string payload. The init command answers the script side through initSuccess. The
 * login command picks a login dialog, an exchange dialog or a token refresh based on the stored
 * user. A LoginBlock flag links logout to login: logout sets it, so the next certified login shows
 * the exchange dialog once.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import org.cocos2dx.javascript.ad.ADCache;
import org.cocos2dx.javascript.ad.AdUtils;
import org.cocos2dx.javascript.bean.GameBean;
import org.cocos2dx.javascript.bean.UserInfo;
import org.cocos2dx.javascript.block.BindUtils;
import org.cocos2dx.javascript.block.LoginBlock;
import org.cocos2dx.javascript.block.LoginUtils;
import org.cocos2dx.javascript.com.AndroidToCocos;
import org.cocos2dx.javascript.com.GameConstant;
import org.cocos2dx.javascript.com.MDEvent;
import org.cocos2dx.javascript.dialog.DialogLoginExchange;
import org.cocos2dx.javascript.dialog.DialogLoginSubmit;
import org.cocos2dx.javascript.dialog.DialogLoginVisitorSelect;
import org.cocos2dx.javascript.login.HYKBUtils;
import org.cocos2dx.javascript.network.NetworkService;
import org.cocos2dx.javascript.utils.APKUtils;
import org.cocos2dx.javascript.utils.AppManager;
import org.cocos2dx.javascript.utils.DeviceInfo;
import org.cocos2dx.javascript.utils.MDUtils;
import org.cocos2dx.javascript.utils.PreferencesUtils;
import org.cocos2dx.javascript.utils.VibratorUtil;

public class Cocos2DClass {

    /**
     * Private so the class is used only through its static methods.
     */
    private Cocos2DClass() {

    }

    public static void cocosToJava(String json) {
        // Work runs on the UI thread because the branches create and show dialogs from the current
        // activity.
        AppManager.Companion.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("woo.lin ---> " + json);
                GameBean gb = new Gson().fromJson(json, GameBean.class);
                // There is no default branch, so an unrecognised option is silently ignored.
                switch (gb.option) {
                    case GameConstant.OPTION_INIT://pack 初始化完成
                        // The newLaunch flag is cleared on first read, so the launch-time event is
                        // reported at most once per flag set; elapsed milliseconds are
                        // integer-divided, e.g. 4500 ms is sent as "4".
                        if (PreferencesUtils.getBoolean(AppManager.Companion.getAppManager().currentActivity(), "newLaunch", false)) {
                            PreferencesUtils.putBoolean(AppManager.Companion.getAppManager().currentActivity(), "newLaunch", false);
                            long sinceLaunch = System.currentTimeMillis() - App.Companion.getLaunchTime();
                            MDUtils.INSTANCE.setEventObject(AppManager.Companion.getAppManager().currentActivity(), MDEvent.MD_UNITY_LOGIN, sinceLaunch / 1000 + "");
                        }

                        // Every branch ends in initSuccess; only the HYKB login system initialises
                        // its helper first.
                        if (App.Companion.getLogtype() == GameConstant.LOGIN_SYSTEM_TAP) {
                            initSuccess();
                        } else if (App.Companion.getLogtype() == GameConstant.LOGIN_SYSTEM_HYKB) {
                            HYKBUtils.Companion.getInstance().init();
                            initSuccess();
                        } else {
                            initSuccess();
                        }
                        break;
                    case GameConstant.OPTION_LOGIN://pack login
                        UserInfo userInfo = LoginBlock.getUserInfo();
                        // With no stored user the login dialog is shown; otherwise the
                        // certification state decides the next step.
                        if (userInfo == null) {
                            System.out.println("woo.lin --- login--> nul");
                            loginShow();//登陆框
                        } else {
                            if (userInfo.is_cert() != 1) {
                                // An uncertified user gets the launcher dialog in tourist mode
                                // when no phone number is stored.
                                normalUserLauncherShow(TextUtils.isEmpty(userInfo.getPhone()));//只登陆后弹框(游客或已登陆)
                            } else {
                                // The flag is reset before the dialog shows, so the exchange
                                // dialog appears once per logout; without it the token is
                                // refreshed instead.
                                if (LoginBlock.getShowExchangeStatus()) {
                                    LoginBlock.setShowExchangeStatus(false);
                                    new DialogLoginExchange(InstantAppActivity.activity).getDialog().show();
                                } else {
                                    System.out.println("woo.lin --- login--> refresh");
                                    LoginUtils.INSTANCE.refreshToken();
                                }
                            }
                        }
                        break;
                    case GameConstant.OPTION_GET_AD://pack 广告
                        AppManager.Companion.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The payload string is passed to loadAd after the listener and
                                // loader are set up in that chain order.
                                AdUtils.getInstance().initListener().initAdLoader().loadAd(gb.buryingPoint);
                            }
                        });
                        break;
                    case GameConstant.OPTION_BURYING_POINT://pack 打点
                        MDUtils.INSTANCE.setEvent(AppManager.Companion.getAppManager().currentActivity(), gb.buryingPoint);
                        break;
                    case GameConstant.OPTION_LOGOUT:
                        // Setting the flag here makes the next login of a certified user show the
                        // exchange dialog.
                        LoginBlock.setShowExchangeStatus(true);
                        AndroidToCocos.request(GameConstant.OPTION_LOGOUT);
                        break;
                    case GameConstant.OPTION_NEW_APK://pack 下载
                        APKUtils.INSTANCE.download(gb.buryingPoint);
                        break;
                    case GameConstant.OPTION_VIBRATE://pack 震动
                        VibratorUtil.getInstance().vibratePlay();
                        break;
                    case GameConstant.OPTION_CACHE_AD://pack 预缓存广告
                        // A payload such as "a,b" gives two ids; an empty payload gives one empty
                        // id, so ADCache's empty check does not catch it.
                        String[] ads = gb.buryingPoint.split(",");//id,id
                        ADCache.cache(AppManager.Companion.getAppManager().currentActivity(), ads);
                        break;
                }
            }
        });
    }

    //打点
    public static void cocosBPoint(String event, String json) {
        AppManager.Companion.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty JSON records a bare event; otherwise the JSON string is attached
                // to the event.
                if (TextUtils.isEmpty(json)) {
                    MDUtils.INSTANCE.setEvent(AppManager.Companion.getAppManager().currentActivity(), event);
                } else {
                    MDUtils.INSTANCE.setEventObject(AppManager.Companion.getAppManager().currentActivity(), event, json);
                }
            }
        });
    }

    //获取验证码
    public static void cocosGetCode(String phone) {
        AppManager.Companion.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BindUtils.INSTANCE.getCode(AppManager.Companion.getAppManager().currentActivity(), phone);
            }
        });
    }

    //绑定手机
    public static void cocosBindPhone(String phone, String code) {
        System.out.println("woo.lin----> " + phone);
        AppManager.Companion.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BindUtils.INSTANCE.bindPhone(AppManager.Companion.getAppManager().currentActivity(), phone, code);
            }
        });
    }

    /**
     * Sends device model, version name, platform, channel and the network URLs back under
     * OPTION_INIT with a 0 code, telling the script side native init is done.
     */
    public static void initSuccess() {
        System.out.println("woo.lin ---> login");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Machine", DeviceInfo.INSTANCE.getBrandModel());
        params.put("AndroiIdVersion", DeviceInfo.INSTANCE.getVersionName());
        params.put("PlatForm", "安卓");
        params.put("Channel", App.Companion.getChannel());
        params.put("HttpUrl", NetworkService.INSTANCE.getUrl());
        params.put("VersionUrl", NetworkService.INSTANCE.getUnityUrl());
        params.put("VersionType", NetworkService.INSTANCE.getUrl_type());
        AndroidToCocos.request(GameConstant.OPTION_INIT, 0, params);
    }

    /**
     * 登陆框
     */
    public static void loginShow() {
        // The visitor-selection dialog is shown only when visitor login is 0 and no account is
        // saved; any other case shows the submit dialog.
        if (LoginBlock.getVisitorLogin() == 0 && TextUtils.isEmpty(LoginBlock.getAccount())) {
            new DialogLoginVisitorSelect(AppManager.Companion.getAppManager().currentActivity()).getDialog().show();
        } else {
            new DialogLoginSubmit(AppManager.Companion.getAppManager().currentActivity()).getDialog().show();
        }
    }

    /**
     * 启动器登陆(游客或已登陆)
     */
    private static void normalUserLauncherShow(boolean tourist) {
        DialogLoginVisitorSelect dialog = new DialogLoginVisitorSelect(AppManager.Companion.getAppManager().currentActivity());
        // Status 2 is used when the user has no phone number, 1 otherwise.
        dialog.setCurrentStatus(tourist ? 2 : 1);
        dialog.getDialog().show();
    }
}
