/*
 * Sends the network requests for OneContract.Model. Five of its methods share one pattern: read a
 * timestamp, sign it, put the arguments in a bean, and post the bean's Gson JSON through
 * OkHttps.post with the caller's callback. shangHuIn works differently. It posts a form to a URL
 * the caller supplies, using NetUtil's client, and posts every outcome to the main thread through
 * MainHandler before it touches the dialog, the toasts or the callback. The only field is the Gson
 * instance, and every JSON request reuses it.
 */
package com.brivolix.huixinfu.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.bean.AddServiceUrlOnBean;
import com.brivolix.huixinfu.bean.BannerOnBean;
import com.brivolix.huixinfu.bean.PosOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mvp.contract.OneContract;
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

public class OneModel
        implements OneContract.Model {

    /**
     * Every JSON-building method reuses this one serializer. Gson instances keep no per-call state
     * and can be shared across threads.
     */
    Gson mGson = new Gson();

    @Override
    public void getBanner(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        // The sign is the MD5 of the code string followed by the timestamp's decimal digits. For
        // example, a date of 42 gives md5("105742"). The same date also goes into the bean, so
        // both must come from this single getDate call. The sign covers only the code and the
        // date, not the other fields.
        String sign = EncryptionHelper.md5("1057" + date);
        // The agent id comes from global APPConfig, not from the caller, so it cannot vary per
        // call.
        BannerOnBean bean = new BannerOnBean("1057", sign, date, APPConfig.AgentID, 0);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void getUserInfo(String userId, int flag, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1017" + date);
        // PhotoBean takes userId before date, unlike the beans here that put date third.
        PhotoBean bean = new PhotoBean("1017", sign, userId, date);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void getMessage(String userId, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1028" + date);
        // The literal 1 and 10 are fixed here, so a caller of getMessage cannot change them.
        PlaceBean bean = new PlaceBean("1028", sign, userId, 1, 10, date, APPConfig.AgentID);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void getMechantStatus(String merchantNo, String merchantType, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1019" + date);
        PosOnBean bean = new PosOnBean("1019", sign, date, merchantNo, merchantType);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void shangHuIn(String mchtNo, String routype, String url, final HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        // The form carries only mchtNo and routype. FormBody.Builder URL-encodes each name and
        // value.
        FormBody build = new FormBody.Builder()
                .add("mchtNo", mchtNo)
                .add("routype", routype)
                .build();
        // 拿到商户收单订单域名地址
        if (TextUtils.isEmpty(url)) {
            // A null or empty url returns before any request is built. On this path the callback
            // is never called, so the closed dialog and the toast are the only signal.
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        // enqueue runs the call on OkHttp's dispatcher threads. Both callbacks below therefore run
        // off the main thread, and any dialog, toast or callback work is posted through
        // MainHandler.
        client.newCall(new Request.Builder()
                .url(url)
                .post(build)
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The message is read on the network thread and captured as a final local
                        // so the main-thread runnable can use it.
                        final String mMessage = e.getMessage();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mMessage)) {
                                    // A message containing "Failed to connect" is handled here:
                                    // the dialog closes and a network toast appears. Any other
                                    // non-empty message goes to callback.onFailure, and the dialog
                                    // is not closed at this point.
                                    if (mMessage.contains("Failed to connect")){
                                        MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(App.getContext(),"连接超时，请检查网络是否正常");
                                    }else {
                                        callback.onFailure(mMessage);
                                    }
                                } else {
                                    // A null or empty message only closes the dialog. No toast
                                    // appears and the callback is not called.
                                    MyLoadingDialog.closeDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read in full on the network thread before posting,
                            // because string() blocks and can consume the body only once.
                            final String string = response.body().string();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(string);
                                }
                            });
                        } else {
                            // A non-2xx status closes the response and shows a generic error
                            // toast. The callback gets neither onSuccess nor onFailure.
                            response.close();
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

    //获取商家收单地址
    @Override
    public void getUrl(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1110" + date);
        AddServiceUrlOnBean bean = new AddServiceUrlOnBean("1110", sign, date, APPConfig.AgentID);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
