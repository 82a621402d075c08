/*
 * Static helpers that build plain dialogs. The two showDialogNoTitle overloads hide the title bar,
 * set the content and cancel behaviour, and show the dialog at once. LoadingDialog returns a
 * cancelable progress dialog that the caller still has to show.
 */
package com.brivolix.huixinfu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialogs without a title bar, showing a given layout or view.
 */
public class DialogUtils {

    public static Dialog showDialogNoTitle(Context context, int layoutResId, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView; the platform rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static Dialog showDialogNoTitle(Context context, View contentView, boolean cancelable, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static Dialog LoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        // Returned unshown, so the caller controls show() and dismiss().
        return dialog;
    }
}
