/*
 * Static wrappers around one private SharedPreferences file. Each put commits at once, and each
 * get has an overload that supplies a fixed default.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every stored value lives in the one preferences file "daddywashing_delivery".
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "daddywashing_delivery";

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Android caches the instance by
        // name, so looking it up on every call is cheap.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread before returning.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is missing.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // Returns -1 when the key is missing, so a stored -1 cannot be told apart from a missing
        // key.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // Returns false when the key is missing.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }
}
