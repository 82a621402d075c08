/*
 * Returns the app's versionName from the package manager, looked up under the app's own package
 * name with no flags.
 */
package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class AppUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup gives the caller an empty string instead of an exception.
            return "";
        }
    }
}
