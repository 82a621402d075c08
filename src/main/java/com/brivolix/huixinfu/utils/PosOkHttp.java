/*
 * Posts a caller-built RequestBody to a given URL without encryption and delivers each outcome on
 * the main thread through MainHandler. Error handling follows OkHttps, but the server's message is
 * read from the msg field.
 */
package com.brivolix.huixinfu.utils;

import android.text.TextUtils;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.friends.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PosOkHttp {
    public static void post(String url, RequestBody requestBody, HttpCallback mHttpCallBack) {
        OkHttpClient mOkHttpClient = NetUtil.getClient();
        // An empty or null url closes the loading dialog and returns without any callback.
        if (TextUtils.isEmpty(url)) {
            MyLoadingDialog.closeDialog();
            return;
        }
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty failure message reaches onFailure as "". A "Failed to connect" message
                        // closes the loading dialog and shows a toast instead of calling
                        // onFailure.
                        if (!TextUtils.isEmpty(mMessage)) {
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                            } else {
                                mHttpCallBack.onFailure(mMessage);
                            }
                        } else {
                            mHttpCallBack.onFailure("");
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String mFinalStr;
                try {
                    mFinalStr = response.body().string();
                } catch (IOException e) {
                    // Failing to read the body is routed through onFailure, so it gets the same
                    // main-thread handling as a network error.
                    onFailure(call, e);
                    return;
                }
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mFinalStr)) {
                            // A body containing "Failed to connect" closes the dialog, shows the
                            // timeout toast and skips the callback.
                            if (mFinalStr.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                return;
                            }
                        }
                        // The status is checked inside the runnable, using the captured response.
                        if (response.isSuccessful()) {
                            mHttpCallBack.onSuccess(mFinalStr);
                        } else {
                            if (!TextUtils.isEmpty(mFinalStr)) {
                                try {
                                    // On an error status, the body is parsed as JSON and its msg
                                    // is toasted if non-empty. A parse error is only logged.
                                    JSONObject jsonObject = new JSONObject(mFinalStr);
                                    if (jsonObject.has("msg")) {
                                        String msg = jsonObject.getString("msg");
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtils.showToast(App.getInstance().getApplicationContext(), msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Every non-2xx status ends in onSuccess(null), so callers must treat
                            // null as a failure.
                            mHttpCallBack.onSuccess(null);
                        }
                    }
                });

            }
        });
    }
}
