/*
 * Lazily builds one OkHttpClient with a 15 s connect timeout and a 30 s read timeout, and returns
 * that same client on every later call, so requests share its connection pool. Also reports
 * whether an active network is connected.
 */
package com.brivolix.huixinfu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the app, and the network check.
 */
public class NetUtil {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static boolean isConnectionNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A connected network does not prove that the server can be reached.
        return info != null && info.isConnected();
    }
}
