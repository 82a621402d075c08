/*
 * Fetches a place's merchant data. The PlaceBean is turned into JSON with Gson, AES-encrypted and
 * posted as a form field to UrlConfig.URI with OkHttp's asynchronous enqueue. The reply is
 * decrypted and parsed into a MyMerchantBean, and its nested data text is parsed again into a
 * DataBean that replaces it on the bean. The merchant list inside that is a JSON array string,
 * which is turned into a list of detail beans. A transport error goes to onLoadFailed. A non-2xx
 * reply, a decryption failure or a result code other than 1 is reported as onLoadSuccess(null).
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class IMyMerchantsDataImpl implements IMyMerchantsData {

    /**
     * Used both to serialize the request and, on the callback thread, to parse the reply.
     */
    private Gson gson = new Gson();
    @Override
    public void getMyMerchantsInfo(PlaceBean place, OnDataLoadListener listener) {
        final OnDataLoadListener onDataLoadListener = listener;

        final OkHttpClient client = NetUtil.getClient();
        String json = gson.toJson(place);

        try {
            String key = EncryptionHelper.key;
            Log.d("zanZQ", "getBannerData");
            // If encryption throws, the stack trace is printed and json keeps the plain Gson
            // output.
            json = EncryptionHelper.aesEncrypt(json, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("zanZQ", "getManageMentInfo: " + json);


        // The payload travels as the single form field sPostParam.
        FormBody body = new FormBody.Builder()
                .add("sPostParam", json)
                .build();

        final Request request = new Request.Builder()
                .url(UrlConfig.URI)
                .post(body)
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp thread rather than the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDataLoadListener.onLoadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so it can be called only once
                    // per response.
                    String body = response.body().string();
                    Log.d("zanZQ", "onResponse: " + body);

                    try {
                        // A decryption failure is reported as a success with null, not through
                        // onLoadFailed.
                        body = EncryptionHelper.aesDecrypt(body,EncryptionHelper.key);
                        Log.d("zanZQ", "onResponse:bande " + body);
                    }catch (Exception e){
                        e.printStackTrace();
                        onDataLoadListener.onLoadSuccess(null);
                        return;
                    }

                    final MyMerchantBean bean = gson.fromJson(body, MyMerchantBean.class);
                    // A result code of 1 marks success; an empty body makes Gson return null,
                    // which also ends here.
                    if (bean == null || bean.getnResul() != 1){
                        onDataLoadListener.onLoadSuccess(null);
                        return;
                    }
                    // The data field is itself JSON text and needs this second parse.
                    final MyMerchantBean.DataBean dataBean = gson.fromJson(bean.getData(), MyMerchantBean.DataBean.class);
                    if (dataBean == null){
                        onDataLoadListener.onLoadSuccess(null);
                        return;
                    }
                    try{
                        // Once parsed, the raw text is dropped so the bean carries only the typed
                        // DataBean.
                        bean.setData(null);
                        bean.setDataBean(dataBean);
                        if (dataBean.getMerchantList() == null){
                            onDataLoadListener.onLoadSuccess(bean);
                            return;
                        }
                        // The merchant list arrives as a JSON string; parse each entry into a detail bean
                        JSONArray array = new JSONArray(dataBean.getMerchantList());
                        // For "[]" the length is 0, so the bean is delivered with the list left
                        // unset.
                        if (array.length() > 0){
                            List<MyMerchantBean.DataBean.MerchantDetailBean> list = new ArrayList<>();
                            for(int i = 0; i < array.length() ; i++){
                                // getString gives each element's JSON text, so an array of two
                                // objects yields two MerchantDetailBean entries in the same order.
                                list.add(gson.fromJson(array.getString(i), MyMerchantBean.DataBean.MerchantDetailBean.class));
                            }
                            dataBean.setList(list);
                            dataBean.setMerchantList(null);
                            onDataLoadListener.onLoadSuccess(bean);
                        }else {
                            onDataLoadListener.onLoadSuccess(bean);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        onDataLoadListener.onLoadSuccess(bean);
                    }
                }else{
                    // The unread body is closed here to release the connection before reporting
                    // null.
                    response.close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });
    }
}
