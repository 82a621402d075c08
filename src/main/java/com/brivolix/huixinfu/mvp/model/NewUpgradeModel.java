/*
 * Handles two upgrade-related calls over different transports. getUpgrade posts a signed "1061"
 * JSON request through OkHttps.post. xiaDan builds a form body from an AlipayOnBean plus an AES
 * ciphertext of WholeConfig.mPayNeed, then posts it to UrlConfig.PayUrl on the client from
 * NetUtil. Each network outcome is moved onto MainHandler before the callback, MyLoadingDialog or
 * toasts are touched. Several xiaDan outcomes close the dialog or show a toast without calling
 * httpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.bean.AgentOnBean;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.NewUpgradeContract;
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

public class NewUpgradeModel implements NewUpgradeContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getUpgrade(HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1061" + mDate);
        // Uses the static APPConfig.AgentID and a fixed 4 as the last bean argument.
        AgentOnBean agentOnBean = new AgentOnBean("1061", mSign, mDate, APPConfig.AgentID, 4);
        OkHttps.post(mGson.toJson(agentOnBean), httpCallback);
    }

    @Override
    public void xiaDan(AlipayOnBean alipayOnBean, final HttpCallback httpCallback) {
        OkHttpClient client = NetUtil.getClient();
        // Starts empty, so if aesEncrypt throws, the form is still sent with an empty ciphertext
        // field.
        String ciphertext = "";
        try {
            // A null or empty mPayNeed is replaced by an empty string before it is encrypted with
            // EncryptionHelper.key.
            ciphertext = EncryptionHelper.aesEncrypt(!TextUtils.isEmpty(WholeConfig.mPayNeed) ? WholeConfig.mPayNeed : "", EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FormBody mFormBody = new FormBody.Builder()
                .add("mode", alipayOnBean.getMode())
                .add("type", alipayOnBean.getType())
                .add("Level", alipayOnBean.getLevel())
                .add("RechargeMerNo", alipayOnBean.getRechargeMerNo())
                .add("business", alipayOnBean.getBusiness())
                .add("payType", alipayOnBean.getPayType())
                .add("money", alipayOnBean.getMoney())
                .add("childMerchantID", alipayOnBean.getChildMerchantID())
                .add("mchtNo", alipayOnBean.getMchtNo())
                .add("mchtName", alipayOnBean.getMchtName())
                .add("ciphertext", ciphertext)
                .build();
        String finalURL = UrlConfig.PayUrl;
        // With no pay URL the request is never sent. The loading dialog is closed, a toast asks
        // the user to retry later, and httpCallback is not called.
        if (TextUtils.isEmpty(finalURL)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        Request request = new Request.Builder()
                .url(finalURL)
                .post(mFormBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is read on the OkHttp thread and captured as final for the Runnable.
                final String ss = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A "Failed to connect" message closes the dialog and shows a
                        // connection-timeout toast without calling the callback. Any other message
                        // goes to httpCallback.onFailure. An empty or null message only closes the
                        // dialog.
                        if (!TextUtils.isEmpty(ss)) {
                            if (ss.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                httpCallback.onFailure(ss);
                            }
                        } else {
                            MyLoadingDialog.closeDialog();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read before posting because string() consumes and closes the
                    // stream on this worker thread; the Runnable receives only the finished text.
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            httpCallback.onSuccess(string);
                        }
                    });
                } else {
                    // A non-2xx response is closed here because its body is never read. The user
                    // sees a generic error toast, and the callback is not called.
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


}
