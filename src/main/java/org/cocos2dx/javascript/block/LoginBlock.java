/*
 * Keeps login state in shared preferences through PreferencesUtils, using the App instance as
 * context. It stores the current UserInfo as Gson JSON with an in-memory copy, the last phone
 * account, a most-recent-first account list, a visitor-login status, the time the account page was
 * hidden, and the login type. Each getter reads back what its matching setter wrote and falls back
 * to a default when nothing is stored.
 */
package org.cocos2dx.javascript.block;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.cocos2dx.javascript.App;
import org.cocos2dx.javascript.bean.UserInfo;
import org.cocos2dx.javascript.utils.PreferencesUtils;

public class LoginBlock {

    public static final String SP_USER_INFO = "sp_user_info";
    /**
     * In-memory copy of the stored user; null until it is set or first loaded, and reset to null
     * by logOut.
     */
    private static UserInfo userInfo;

    /**
     * Null input is ignored, so the cached and stored user stay as they were.
     */
    public static void setUserInfo(UserInfo uInfo) {
        if (uInfo != null) {
            userInfo = uInfo;
            PreferencesUtils.putString(App.Companion.getInstance(), SP_USER_INFO, new Gson().toJson(uInfo));
        }
    }

    /**
     * Loads from preferences only while the cache is null; an empty stored string, as written by
     * logOut, leaves the result null.
     */
    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = PreferencesUtils.getString(App.Companion.getInstance(), SP_USER_INFO);
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    private static final String SP_LAST_ACCOUNT = "last_account";
    private static final String SP_CHANGE_ACCOUNT = "change_account";
    private static final String SP_SHOW_ACCOUNT_PAGE = "show_account_page";
    private static final String SP_ACCOUNT_LIST = "account_list";

    /**
     * Also moves the visitor status on: 0 becomes -1 and 1 becomes 2, and other values stay. The
     * phone is then put at the front of the list without duplicates, e.g. ["a","b","c"] with "b"
     * gives ["b","a","c"].
     */
    public static void setAccount(String phone) {
        if (getVisitorLogin() == 0) {
            setVisitorLogin(-1);
        } else if (getVisitorLogin() == 1) {
            setVisitorLogin(2);
        }
        PreferencesUtils.putString(App.Companion.getInstance(), SP_LAST_ACCOUNT, phone);
        ArrayList<String> accountList = getAccountList();
        if (accountList.contains(phone)) {
            accountList.remove(phone);
        }
        accountList.add(0, phone);
        setAccountList(new Gson().toJson(accountList));
    }

    public static String getAccount() {
        return PreferencesUtils.getString(App.Companion.getInstance(), SP_LAST_ACCOUNT);
    }

    public static void setLastTime() {
        PreferencesUtils.putLong(App.Companion.getInstance(), SP_CHANGE_ACCOUNT, System.currentTimeMillis());
    }

    public static long getLastTime() {
        return PreferencesUtils.getLong(App.Companion.getInstance(), SP_CHANGE_ACCOUNT, 0);
    }

    private static final String VISITOR_LOGIN = "visitorLogin";

    public static void setVisitorLogin(int status) {
        PreferencesUtils.putInt(App.Companion.getInstance(), VISITOR_LOGIN, status);
    }

    public static int getVisitorLogin() {
        return PreferencesUtils.getInt(App.Companion.getInstance(), VISITOR_LOGIN, 0);
    }

    public static void setAccountList(String list) {
        PreferencesUtils.putString(App.Companion.getInstance(), SP_ACCOUNT_LIST, list);
    }

    /**
     * Returns a new empty list when nothing is stored, so callers can add to the result directly.
     */
    public static ArrayList<String> getAccountList() {
        ArrayList<String> list = new ArrayList<>();
        String json = PreferencesUtils.getString(App.Companion.getInstance(), SP_ACCOUNT_LIST);
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return list;
    }

    /**
     * Hiding the page also stamps the current time, which getLastTime later returns.
     */
    public static void setShowExchangeStatus(boolean isShow) {
        PreferencesUtils.putBoolean(App.Companion.getInstance(), SP_SHOW_ACCOUNT_PAGE, isShow);
        if (!isShow) {
            setLastTime();
        }
    }

    public static boolean getShowExchangeStatus() {
        return PreferencesUtils.getBoolean(App.Companion.getInstance(), SP_SHOW_ACCOUNT_PAGE, false);
    }

    private static final String LOGIN_TYPE = "loginType";

    public static void setLoginType(int type) {
        PreferencesUtils.putInt(App.Companion.getInstance(), LOGIN_TYPE, type);
    }

    public static int getLoginType() {
        return PreferencesUtils.getInt(App.Companion.getInstance(), LOGIN_TYPE, LoginType.TYPE_SYSTEM);
    }

    /**
     * Clears the cached and stored user and resets the type to TYPE_SYSTEM; the account list and
     * last account are kept.
     */
    public static void logOut() {
        userInfo = null;
        PreferencesUtils.putString(App.Companion.getInstance(), SP_USER_INFO, "");
        setLoginType(LoginType.TYPE_SYSTEM);
    }

    public @interface LoginType {
        int TYPE_SYSTEM = 0; //系统
        int TYPE_HYKB = 1; //和游
        int TYPE_TAP = 2; //taptap
    }

}
