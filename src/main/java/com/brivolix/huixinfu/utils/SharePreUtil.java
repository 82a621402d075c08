package com.brivolix.huixinfu.utils;

import android.content.Context;

/**
 * Reads a string setting with a default.
 */
public class SharePreUtil {
    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences("share", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
