/*
 * Shared integer codes: OPTION_* operation codes 1 to 10, LOGIN_* login choices and NOTIFY_*
 * notification codes, plus two agreement page addresses.
 */
package org.cocos2dx.javascript.com;

public class GameConstant {

    public static final String USER_AGREE = "http://docs.example/#/appUser";//用户协议
    public static final String PRIVACY_AGREE = "http://docs.example/#/appConcea";//隐私政策

    public static final int OPTION_INIT = 1;//init

    public static final int OPTION_LOGIN = 2;//login

    public static final int OPTION_GET_AD = 3;//get ad

    public static final int OPTION_BURYING_POINT = 4;//buryingPoint

    public static final int OPTION_DEVICE_INFO = 5;//getDeviceInfo

    public static final int OPTION_APP_INFO = 6;//app info

    public static final int OPTION_LOGOUT = 7;//logout

    public static final int OPTION_NEW_APK = 8;//new apk

    public static final int OPTION_VIBRATE = 9;//vibrator

    public static final int OPTION_CACHE_AD = 10;//cache ad

    /**
     * The LOGIN_* values follow a bit pattern: system 1, tap 2, hykb 4, and each combined constant
     * is their sum, e.g. LOGIN_SYSTEM_TAP_HYKB is 1 + 2 + 4 = 7. They do not use the numbering of
     * LoginBlock.LoginType, where system is 0.
     */
    public static final int LOGIN_SYSTEM = 1;//系统登陆

    public static final int LOGIN_TAP = 2;//taptapLogin

    public static final int LOGIN_SYSTEM_TAP = 3;//systemLoginTaptapLogin

    public static final int LOGIN_HYKB = 4;//hykbLogin

    public static final int LOGIN_SYSTEM_HYKB = 5;

    public static final int LOGIN_TAP_HYKB = 6;

    public static final int LOGIN_SYSTEM_TAP_HYKB = 7;

    public static final int NOTIFY_BIND = 101;//绑定手机号或者实名认证得到通知

    public static final int NOTIFY_CODE = 102;
}
