/*
 * Typed reads and writes on one private shared-preferences file named "preferences", fetched from
 * the given context on each call. Writes use apply(), so the new value is visible in memory at
 * once and reaches disk later, and a following get in the same process already sees it.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * the platform throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
