/*
 * Two ways to hide the soft keyboard. One delegates to CommonUtils. The other asks the
 * InputMethodManager to close it for the window that holds the given view.
 */
package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Hides the soft keyboard.
 */
public class KeyBoardUtils {

    public static void closeKeybordText(TextView textview, Context mContext) {
        CommonUtils.closeKeybordText(textview, mContext);
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the focused window serves, because only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
