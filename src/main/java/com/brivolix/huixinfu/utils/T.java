package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of a given duration in milliseconds (more than 2 s shows a long one).
 */
public class T {
    public static void showMessage(Context context, String message, int durationMs) {
        Toast.makeText(context, message, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
