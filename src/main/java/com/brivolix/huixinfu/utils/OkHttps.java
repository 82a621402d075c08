/*
 * Makes the same encrypted POST to UrlConfig.URI, adding an equipmentType header. Every outcome is
 * handed to the main thread through MainHandler. Connection failures and bodies that mention
 * "Failed to connect" close MyLoadingDialog and show a timeout toast without any callback. Other
 * errors reach HttpCallback.
 */
package com.brivolix.huixinfu.utils;

import android.text.TextUtils;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttps {
    public static void post(String json, HttpCallback mHttpCallBack) {
        OkHttpClient mOkHttpClient = NetUtil.getClient();
        String encrypt = json;
        try {
            // On an encryption error the plain json goes out as is.
            encrypt = EncryptionHelper.aesEncrypt(encrypt, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("sPostParam", encrypt)
                .build();
        final Request request = new Request.Builder()
                .addHeader("equipmentType", "android")
                .url(UrlConfig.URI)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty failure message reaches onFailure as "". A "Failed to connect"
                        // message closes the loading dialog and shows a toast instead of calling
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
                final String string;
                try {
                    string = response.body().string();
                } catch (IOException e) {
                    // Failing to read the body is routed through onFailure, so it gets the same
                    // main-thread handling as a network error.
                    onFailure(call, e);
                    return;
                }
                String finalStr = string;
                try {
                    // If decryption fails, the dialog is closed but the flow continues with the
                    // raw, undecrypted body text.
                    finalStr = EncryptionHelper.aesDecrypt(finalStr, EncryptionHelper.key);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLoadingDialog.closeDialog();
                }
                final String mFinalStr = finalStr;
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mFinalStr)) {
                            // A body containing "Failed to connect" is treated as a connection
                            // failure and ends without calling back.
                            if (mFinalStr.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                return;
                            }
                        }
                        // The response is captured and its status is checked inside the
                        // main-thread runnable.
                        if (response.isSuccessful()) {
                            mHttpCallBack.onSuccess(mFinalStr);
                        } else {
                            if (!TextUtils.isEmpty(mFinalStr)) {
                                try {
                                    // On an error status, the body is parsed as JSON and sMessage
                                    // is toasted if present. Parse errors are only logged.
                                    JSONObject jsonObject = new JSONObject(mFinalStr);
                                    if (jsonObject.has("sMessage")) {
                                        String sMessage = jsonObject.getString("sMessage");
                                        if (!TextUtils.isEmpty(sMessage)) {
                                            ToastUtils.showToast(App.getInstance().getApplicationContext(), sMessage);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Every non-2xx status ends in onSuccess(null), whether or not a
                            // message was shown.
                            mHttpCallBack.onSuccess(null);
                        }
                    }
                });

            }
        });
    }

}
