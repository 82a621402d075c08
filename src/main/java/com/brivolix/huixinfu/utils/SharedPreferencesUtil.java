/*
 * Stores and reads string values in the private "share" preferences file, and a missing key reads
 * as an empty string. setShare uses apply, so the value is visible in memory at once and written
 * to disk later.
 */
package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings in the "share" preferences.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    public static String getShare(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setShare(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
