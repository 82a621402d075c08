package com.brivolix.huixinfu.utils;

import android.text.TextUtils;

/**
 * Null and empty checks.
 */
public class Is {
    /** false for null and for an empty or blank string. */
    public static boolean isNoEmptyAll(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CharSequence) {
            return !TextUtils.isEmpty(object.toString().trim());
        }
        return true;
    }

    public static boolean isNoEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
