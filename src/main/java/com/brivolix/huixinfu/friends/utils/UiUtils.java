package com.brivolix.huixinfu.friends.utils;

import android.content.res.Resources;

import com.brivolix.huixinfu.App;

/**
 * UI helpers that need no Context of their own.
 */
public class UiUtils {

    /** The application's resources. */
    public static Resources getResources() {
        return App.getContext().getResources();
    }
}
