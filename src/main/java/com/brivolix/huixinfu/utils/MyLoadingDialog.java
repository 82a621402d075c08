/*
 * Keeps at most one progress dialog in a static field. showLoadingDialog dismisses any open one,
 * then shows a new cancelable one unless the activity is finishing. closeDialog dismisses the
 * dialog and clears the field. Both touch UI, so they belong on the main thread.
 */
package com.brivolix.huixinfu.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog; held statically so that request callbacks can close it.
 */
public class MyLoadingDialog {
    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context) {
        // Because of this close, overlapping requests share one dialog, and the first closeDialog
        // hides it for all of them.
        closeDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
