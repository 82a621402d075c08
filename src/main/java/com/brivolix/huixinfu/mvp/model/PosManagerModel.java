/*
 * Serves POS-terminal requests for the presenter. The status query goes through OkHttps as a
 * signed 1019 JSON bean. Lookup, bind and unbind post form fields (mchtNo and routype, plus sn for
 * bind and unbind) to the URL passed in. The shared post helper runs each call on OkHttp's
 * background thread and moves its outcome to the main thread through MainHandler. Some outcomes
 * end here with a toast and never reach the callback.
 */
package com.brivolix.huixinfu.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.bean.PosOnBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.PosManagerContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.OkHttps;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POS management: 1019 for the terminal status, and plain form posts to the pf_Url addresses
 * (given as the last String argument) to look up, bind and unbind a terminal by SN.
 */
public class PosManagerModel implements PosManagerContract.Model {
    Gson mGson = new Gson();

    @Override
    public void bindJiJu(String user_id, String type, String sn, String orgNo, HttpCallback callback) {
        // orgNo is used as the target URL, not as a form field.
        post(orgNo, new FormBody.Builder().add("mchtNo", user_id).add("routype", type).add("sn", sn).build(), callback);
    }

    @Override
    public void getMechantStatus(String user_id, String sn, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1019" + date);
        PosOnBean bean = new PosOnBean("1019", sign, date, user_id, sn);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void shangHuIn(String user_id, String type, String str, HttpCallback callback) {
        post(str, new FormBody.Builder().add("mchtNo", user_id).add("routype", type).build(), callback);
    }

    @Override
    public void unBindJiJu(String user_id, String type, String sn, String orgNo, HttpCallback callback) {
        // Sends the same fields as bindJiJu; only the URL the caller passes tells the two apart.
        post(orgNo, new FormBody.Builder().add("mchtNo", user_id).add("routype", type).add("sn", sn).build(), callback);
    }

    private void post(String url, FormBody body, final HttpCallback callback) {
        // With no URL no request is made: the loading dialog is closed, an error toast is shown
        // and the callback is not called.
        if (TextUtils.isEmpty(url)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        NetUtil.getClient().newCall(new Request.Builder().url(url).post(body).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final String mMessage = e.getMessage();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // A connection failure is reported here with a network toast and
                                // the callback is skipped. Any other failure, including one with a
                                // null message, goes to callback.onFailure.
                                if (!TextUtils.isEmpty(mMessage) && mMessage.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                                } else {
                                    callback.onFailure(mMessage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final boolean ok = response.isSuccessful();
                        // The body is read on the background thread, because reading it is network
                        // I/O that does not belong on the main thread.
                        final String string = response.body().string();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok) {
                                    callback.onSuccess(string);
                                } else {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "出现错误");
                                }
                            }
                        });
                    }
                });
    }
}
