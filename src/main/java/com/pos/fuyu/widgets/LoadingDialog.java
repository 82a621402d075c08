/*
 * Builds a progress dialog in code. The Builder collects the message, whether to show it and
 * whether the dialog can be cancelled. create() lays out a centred vertical spinner with the text
 * beneath it and applies these settings. The private constructor leaves the Builder as the only
 * way to get one.
 */
package com.pos.fuyu.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message, shown while a request of the card payment runs.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String message = "";
        private boolean showMessage = true;
        private boolean cancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            // 24 dp converted to pixels with the screen density; density 2.0 gives 48 px of
            // padding on each side.
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, pad);
            content.addView(new ProgressBar(activity));
            TextView text = new TextView(activity);
            text.setText(message);
            // GONE, not INVISIBLE, so a hidden message takes no space and the spinner stays
            // centred alone.
            text.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            content.addView(text);
            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            // One flag drives both back-button and outside-touch cancelling, so a non-cancelable
            // dialog ignores both.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
