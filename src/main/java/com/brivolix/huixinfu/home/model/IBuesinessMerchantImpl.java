/*
 * Submits merchant details in two chained asynchronous POSTs to UrlConfig.URI. The first is a
 * signed check request built from the PlaceBean's code and phone number. Only when its reply has
 * nResul equal to 1 is the Gson-serialized BuesinessMerchantBean sent. Every request body is
 * AES-encrypted with EncryptionHelper.key and sent as form field sPostParam. Every reply is
 * AES-decrypted and read as JSON. Results reach the OnDataLoadListener on OkHttp's callback
 * thread: server messages and bad HTTP statuses come through onLoadSuccess, while I/O, encryption
 * and JSON errors come through onLoadFailed.
 */
package com.brivolix.huixinfu.home.model;

import android.util.Log;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.NetUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IBuesinessMerchantImpl implements IBuesinessMerchantInfo {
    /**
     * One Gson instance serializes both the check request and the merchant bean.
     */
    private Gson gson = new Gson();
    /**
     * Instance fields that are overwritten on each call and used only to build the first request.
     */
    private String code;
    private String phoneNumber;

    @Override
    public void SubmitBuesinessMerchantInfo(PlaceBean bean, final BuesinessMerchantBean merchantBean, final OnDataLoadListener onDataLoadListener) {
        OkHttpClient client = NetUtil.getClient();
        code = bean.getCode();
        phoneNumber = bean.getPhoneNumber();
        // Signature is md5 of "1001" followed by the timestamp. For example, data 123 gives
        // md5("1001123").
        long data = EncryptionHelper.getDate();
        String sign = "1001" + data;
        sign = EncryptionHelper.md5(sign);
        // The caller's bean is rebuilt here, so only its code and phone number are carried over
        // into the request.
        bean = new PlaceBean("1001", sign, code, phoneNumber, data);
        String json = gson.toJson(bean);
        try {
            String key = EncryptionHelper.key;
            Log.d("zanZQ", "getBannerData");
            // If encryption throws, the listener gets onLoadFailed and no request is sent.
            json = EncryptionHelper.aesEncrypt(json, key);
        } catch (Exception e) {
            e.printStackTrace();
            onDataLoadListener.onLoadFailed(e.getMessage());
            return;
        }
        Log.d("zanZQ", "getRegister: " + json);
        FormBody requestBody = new FormBody.Builder()
                .add("sPostParam", json)
                .build();
        Call call = client.newCall(new Request.Builder()
                .url(UrlConfig.URI)
                .post(requestBody)
                .build());
        // The code check must pass before the merchant info is submitted
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDataLoadListener.onLoadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body() is read once; string() consumes and closes the response body.
                    String body = response.body().string();
                    Log.d("zanZQ", "onResponse:注册 " + body);

                    try {
                        // If decryption throws, body keeps the raw reply text, and parsing that
                        // usually ends in onLoadFailed.
                        body = EncryptionHelper.aesDecrypt(body, EncryptionHelper.key);
                        Log.d("zanZQ", "onResponse:bande " + body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getInt throws JSONException when nResul is missing, which leads to
                        // onLoadFailed below.
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            OkHttpClient client2 = NetUtil.getClient();
                            // The merchant bean is serialized whole, every field included, with no
                            // separate signing step.
                            String json2 = gson.toJson(merchantBean);
                            Log.d("zanZQ", "onResponse: ");
                            try {
                                String key = EncryptionHelper.key;
                                Log.d("zanZQ", "getBannerData");
                                json2 = EncryptionHelper.aesEncrypt(json2, key);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onDataLoadListener.onLoadFailed(e.getMessage());
                                return;
                            }
                            FormBody requestBody2 = new FormBody.Builder()
                                    .add("sPostParam", json2)
                                    .build();
                            Call call2 = client2.newCall(new Request.Builder()
                                    .url(UrlConfig.URI)
                                    .post(requestBody2)
                                    .build());
                            // The second reply is handled the same way as the first: decrypt,
                            // parse, then report.
                            call2.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    onDataLoadListener.onLoadFailed(e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.isSuccessful()) {
                                        String body = response.body().string();
                                        Log.d("zanZQ", "onResponse: " + body);
                                        try {
                                            body = EncryptionHelper.aesDecrypt(body, EncryptionHelper.key);
                                            Log.d("zanZQ", "onResponse:bande " + body);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            int nResul = jsonObject.getInt("nResul");
                                            // Both branches pass sMessage to onLoadSuccess. The
                                            // listener can only tell acceptance from rejection by
                                            // reading the message text.
                                            if (nResul == 1) {
                                                String sMessage = jsonObject.getString("sMessage");
                                                onDataLoadListener.onLoadSuccess(sMessage);
                                            } else {
                                                onDataLoadListener.onLoadSuccess(jsonObject.getString("sMessage"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            onDataLoadListener.onLoadFailed(e.getMessage());
                                        }

                                    } else {
                                        // A non-2xx status is reported as onLoadSuccess(null), so
                                        // the listener has to handle a null message.
                                        response.close();
                                        onDataLoadListener.onLoadSuccess(null);
                                    }
                                }
                            });
                        } else {
                            // A failed check delivers the server's sMessage through onLoadSuccess,
                            // and the merchant data is never sent.
                            String sMessage = jsonObject.getString("sMessage");
                            onDataLoadListener.onLoadSuccess(sMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onDataLoadListener.onLoadFailed(e.getMessage());
                    }
                } else {
                    // A non-2xx status on the first call is also reported as onLoadSuccess(null),
                    // with no second request.
                    response.body().close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });
    }
}
