// Stand-in for the Payeco payment plugin (com.payeco.android.plugin.PayecoPluginPayIn), which no
// registry serves: a billing stand-in that always answers unpaid, through the caller's callback
// on the main thread.
package com.payeco.android.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PayecoPluginPayIn {

    // The answer to every payment (the callers read respDesc). Nothing public changes it.
    private static String payResp = "{\"respDesc\":\"支付未完成，用户已取消\"}";

    public static void doPay(Context context, Map<String, Object> envMap,
                             final PayecoPluginPayCallBack callBack) {
        final String resp = payResp;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack(resp, null, null);
            }
        });
    }
}
