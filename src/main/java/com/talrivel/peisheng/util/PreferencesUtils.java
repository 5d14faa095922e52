/*
 * Wraps one private SharedPreferences file with typed getters and setters, looking it up by name
 * on each call. Writes use apply, so memory changes at once and the disk write happens in the
 * background with no failure reported. An absent string reads as null and an absent boolean as
 * false.
 */
package com.talrivel.peisheng.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. An absent int reads as Constant.USERDEFAULTID, so a user who
 * never logged in counts as logged out.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "peisheng";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A caller that needs another fallback than the user id default must use the
        // three-argument form.
        return getInt(context, key, Constant.USERDEFAULTID);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
