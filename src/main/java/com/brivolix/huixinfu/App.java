/*
 * Application subclass that stores itself in a static field on creation, copies the full/reduced
 * UI flag and the screen width into static settings, and tracks live activities through lifecycle
 * callbacks so that exit() can finish them. getAdapter keeps one lazily built instance per class
 * for the life of the process, and getCurProcessName looks up this process's name by pid.
 * getInstance and getContext return null until onCreate has run.
 */
package com.brivolix.huixinfu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brivolix.huixinfu.config.WholeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: global Context, the full/reduced UI switch, and the list of open screens that
 * exit() closes.
 */
public class App extends Application {
    /** true = the full UI with five tabs; false = the reduced home. Read from the setting R.bool.ifshow. */
    public static boolean IFSHOW = true;

    private static App instance;
    /**
     * Activities in creation order. They are added in onActivityCreated and removed in
     * onActivityDestroyed, so the list holds only screens not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Cache for getAdapter, keyed by the requested class; it is only touched inside that
     * synchronized method.
     */
    private final Map<Class<?>, Object> adapters = new HashMap<>();

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // These static settings are filled before any activity is created, so screens can read
        // IFSHOW and mScreenWidth without a Context.
        IFSHOW = getResources().getBoolean(R.bool.ifshow);
        WholeConfig.mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Closes every open screen. */
    public void exit() {
        // Iterates over a copy so that removals made by the destroy callback cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared right away; the destroy callbacks that follow find nothing left to remove.
        activities.clear();
    }

    /** One shared instance of a helper class, made on first use. */
    public synchronized <T> T getAdapter(Class<T> type) {
        Object adapter = adapters.get(type);
        if (adapter == null) {
            try {
                // Needs an accessible no-argument constructor. Any reflective failure is rethrown
                // as an IllegalStateException, and nothing is cached for that class.
                adapter = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            adapters.put(type, adapter);
        }
        // cast checks the stored object against the requested type before returning it.
        return type.cast(adapter);
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both checks guard against a missing service or process list. Null is returned when no
        // entry carries this process's pid.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
