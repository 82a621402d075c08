/*
 * Sends a JSON string as an asynchronous POST to UrlConfig.URI, AES-encrypted in the form field
 * sPostParam, and passes the decrypted reply to HttpCallback. Callbacks run on OkHttp's background
 * thread, not the main thread.
 */
package com.brivolix.huixinfu.utils;

import android.os.Handler;

import com.brivolix.huixinfu.config.UrlConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttp {
    public static void post(String json, HttpCallback mHttpCallBack) {
        new Handler();
        OkHttpClient mOkHttpClient = NetUtil.getClient();
        String encrypt = json;
        try {
            // If encryption throws, the plain json is sent unchanged.
            encrypt = EncryptionHelper.aesEncrypt(encrypt, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("sPostParam", encrypt)
                .build();
        final Request request = new Request.Builder()
                .url(UrlConfig.URI)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                mHttpCallBack.onFailure(mMessage);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String string = response.body().string();
                    String s;
                    try {
                        // A decryption error is reported through onFailure with the exception
                        // message, and onSuccess is skipped.
                        s = EncryptionHelper.aesDecrypt(string, EncryptionHelper.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHttpCallBack.onFailure(e.getMessage());
                        return;
                    }
                    mHttpCallBack.onSuccess(s);
                } else {
                    // A non-2xx status closes the response and reports onSuccess(null), so callers
                    // must accept a null result.
                    response.close();
                    mHttpCallBack.onSuccess(null);
                }
            }
        });
    }
}
