/*
 * Builds a PopupWindow around a content view, shows it in one of three placements, and returns it
 * so the caller can dismiss it later.
 */
package com.brivolix.huixinfu.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopWindowUtil {
    //在锚点下方显示
    public static PopupWindow showBelowPopWindow(View view, View parentview, boolean touchable) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        PopupWindow popupWindow = new PopupWindow(view, -1, -2);
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parentview);
        return popupWindow;
    }

    //底部显示
    public static PopupWindow showPopWindow(View view, View parentview) {
        //点击屏幕，不可消失
        PopupWindow popupWindow = new PopupWindow(view, -1, -2);
        // Unlike the other two methods, this window is not made focusable.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    //显示全屏
    public static PopupWindow showMatch(Activity activity, View view, View parentview, boolean touchable) {
        PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(true);
        // The status bar height is used as the y offset, shifting the full-screen window down.
        popupWindow.showAtLocation(parentview, Gravity.CENTER, 0, CommonUtils.getStatusBarHeight(activity));
        return popupWindow;
    }
}
