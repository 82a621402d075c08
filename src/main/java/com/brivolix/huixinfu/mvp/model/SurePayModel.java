/*
 * Handles the address and order-placing requests. getAddress posts a signed GetAddressOnBean as
 * JSON through OkHttps.post. xiaDan builds a form from the fields of XiaDanOnBean plus an AES
 * ciphertext of WholeConfig.mPayNeed, and posts it to UrlConfig.PayUrl with NetUtil's client.
 * Every outcome of xiaDan is posted to the main thread through MainHandler before it touches the
 * loading dialog, the toasts or the callback. The only field is the Gson instance.
 */
package com.brivolix.huixinfu.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.bean.GetAddressOnBean;
import com.brivolix.huixinfu.bean.XiaDanOnBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.SurePayContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.OkHttps;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SurePayModel
        implements SurePayContract.Model {

    /**
     * getAddress uses this serializer. xiaDan sends a form and does not use Gson.
     */
    private Gson mGson = new Gson();

    //获取收货地址
    @Override
    public void getAddress(String mUserID, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1096" + date);
        // The sign is the MD5 of "1096" followed by the timestamp digits. For example, a date of 7
        // gives md5("10967").
        GetAddressOnBean mAgent = new GetAddressOnBean("1096", sign, date, mUserID);
        OkHttps.post(mGson.toJson(mAgent), callback);
    }

    //下单
    @Override
    public void xiaDan(XiaDanOnBean mBean, final HttpCallback callback) {
        // The client comes from NetUtil, not from OkHttps, because this request sends a form
        // instead of JSON.
        OkHttpClient client = NetUtil.getClient();

        String  mChirpertext = "";
        //用来存储加密字符串
        try {
            // A null or empty mPayNeed is replaced by an empty string before encryption. If
            // aesEncrypt throws, the stack trace is printed and the empty initial value is sent as
            // ciphertext.
            mChirpertext = EncryptionHelper.aesEncrypt(
                    !TextUtils.isEmpty(WholeConfig.mPayNeed) ? WholeConfig.mPayNeed : "",
                    EncryptionHelper.key
            );
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Each getter's value becomes a form field under the name shown. FormBody.Builder
        // URL-encodes names and values.
        FormBody build = new FormBody.Builder()
                .add("mode", mBean.getMode())
                .add("type", mBean.getType())
                .add("Level", mBean.getLevel())
                .add("RechargeMerNo", mBean.getRechargeMerNo())
                .add("business", mBean.getBusiness())
                .add("payType", mBean.getPayType())
                .add("money", mBean.getMoney())
                .add("childMerchantID", mBean.getChildMerchantID())
                .add("mchtNo", mBean.getMchtNo())
                .add("mchtName", mBean.getMchtName())
                .add("TransType", mBean.getTransType())
                .add("GoodsId", mBean.getGoodsId())
                .add("Num", mBean.getNum())
                .add("adressID", mBean.getAdressID())
                .add("ciphertext", mChirpertext)
                .build();
        // The pay URL is read from UrlConfig.PayUrl each time xiaDan runs, not passed in by the
        // caller.
        final String mPayUrlS = UrlConfig.PayUrl;

        // 拿到商户收单订单域名地址
        if (TextUtils.isEmpty(mPayUrlS)) {
            // An empty pay URL stops the call before anything is sent. The dialog closes, a retry
            // toast appears, and the callback is never called.
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        // enqueue runs on OkHttp's dispatcher threads, so the callbacks below post all UI and
        // callback work through MainHandler.
        client.newCall(new Request.Builder()
                .url(mPayUrlS)
                .post(build)
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The message is captured on the network thread for use in the main-thread
                        // runnable.
                        final String mMessage = e.getMessage();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mMessage)) {
                                    // Connection failures are handled here with a network toast.
                                    // Any other non-empty message goes to callback.onFailure, and
                                    // the dialog is not closed at this point.
                                    if (mMessage.contains("Failed to connect")){
                                        MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(App.getContext(),"连接超时，请检查网络是否正常");
                                    }else {
                                        callback.onFailure(mMessage);
                                    }
                                } else {
                                    // A null or empty message only closes the dialog. The callback
                                    // is not told.
                                    MyLoadingDialog.closeDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() blocks and reads the body once, so it runs here on the
                            // network thread. Only the resulting text crosses to the main thread.
                            final String string = response.body().string();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(string);
                                }
                            });
                        } else {
                            // On a non-2xx status the body is closed and only a generic error
                            // toast appears. The callback gets neither onSuccess nor onFailure.
                            response.body().close();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "出现错误");
                                }
                            });
                        }
                    }
                });
    }
}
