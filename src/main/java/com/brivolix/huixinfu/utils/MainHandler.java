package com.brivolix.huixinfu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for results that arrive on worker threads.
 */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
