/*
 * Shows a message as a toast through T.showMessage, passing 2000 as its duration argument.
 */
package com.brivolix.huixinfu.friends.utils;

import android.content.Context;

import com.brivolix.huixinfu.utils.T;

/**
 * Short toasts.
 */
public class ToastUtils {
    public static void showToast(Context context, String message) {
        T.showMessage(context, message, 2000);
    }
}
