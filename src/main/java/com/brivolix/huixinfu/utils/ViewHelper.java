/*
 * Offers a findViewById typed to the caller's variable for a view tree or an activity, and sets
 * click listeners by id.
 */
package com.brivolix.huixinfu.utils;

import android.app.Activity;
import android.view.View;

/**
 * Finds views and wires click listeners by id.
 */
public class ViewHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // The cast is unchecked. A wrong target type throws ClassCastException at the caller's
        // assignment, and an unknown id returns null.
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static void setOnClickListener(View parent, int id, View.OnClickListener listener) {
        // An id not in the tree makes findViewById return null, and this line then throws
        // NullPointerException.
        parent.findViewById(id).setOnClickListener(listener);
    }

    public static void setOnClickListener(Activity activity, int id, View.OnClickListener listener) {
        activity.findViewById(id).setOnClickListener(listener);
    }
}
