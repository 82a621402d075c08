/*
 * Resolves resource ids from type and entry names through Resources.getIdentifier in the app's own
 * package, with one wrapper per resource type. No match gives id 0 rather than an exception, so
 * getStringResByName throws Resources.NotFoundException for an unknown name. The array helpers
 * read each item of a typed array as a resource id.
 */
package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Looks resources up by name at run time.
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        // The code asks for "styles" where Android's type is "style".
        if ("styles".equals(className)) {
            className = "style";
        }
        // Argument order is entry, type, package. For example ("app_name", "string") gives the
        // same id as R.string.app_name.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    /**
     * This form looks up view ids.
     */
    public static int getIdByName(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getLayoutByName(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getDrawableByName(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getColorByName(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getStringByName(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getArrayByName(Context context, String name) {
        return getIdByName(context, "array", name);
    }

    public static String getStringResByName(Context context, String name) {
        return context.getResources().getString(getStringByName(context, name));
    }

    /** The resource ids held by a typed array. */
    public static int[] getDrawableArrayByName(Context context, String name) {
        TypedArray array = context.getResources().obtainTypedArray(getArrayByName(context, name));
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An item that is not a reference yields 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // The ids are copied out before the TypedArray is recycled, since it must not be used
        // after recycle.
        array.recycle();
        return ids;
    }

    public static int[] getStringArrayByName(Context context, String name) {
        // Returns resource ids, not text. Items that reference a resource give that id, and plain
        // string items give 0.
        return getDrawableArrayByName(context, name);
    }
}
