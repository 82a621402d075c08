/*
 * Sends two kinds of requests for the agent details screen. One is a form-encoded payment order
 * posted directly with OkHttp to the configured pay URL; the other is a signed JSON agent query
 * posted through OkHttps. The order path encrypts a shared config value into a ciphertext field
 * and sends the request asynchronously. Each outcome is posted through MainHandler, where it
 * either reaches the caller's callback or is handled here by closing the loading dialog and
 * showing a toast. Callers therefore cannot rely on the callback firing for every order.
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
import com.brivolix.huixinfu.mvp.contract.AgentDetailsContract;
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

public class AgentDetailsModel implements AgentDetailsContract.Model {

    Gson mGson=new Gson();
    @Override
    public void xiaDan(AlipayOnBean model, final HttpCallback callback) {
        final OkHttpClient client = NetUtil.getClient();
        String finalString="";
        // An empty or null mPayNeed is encrypted as the empty string. If encryption throws, the
        // stack trace is printed and ciphertext is sent as an empty string rather than aborting
        // the order.
        try {
            finalString = EncryptionHelper.aesEncrypt(!TextUtils.isEmpty(WholeConfig.mPayNeed) ? WholeConfig.mPayNeed : "",EncryptionHelper.key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        FormBody formBody=new FormBody.Builder()
                .add("mode", model.getMode())
                .add("type",model.getType())
                .add("Level",model.getLevel())//充值方
                .add("RechargeMerNo",model.getRechargeMerNo())
                .add("business",model.getBusiness())//商户号
                .add("payType",model.getPayType())//通道类型
                .add("money",model.getMoney())//充值金额
                .add("childMerchantID",model.getChildMerchantID())
                .add("mchtNo",model.getMchtNo() )//        String 商户号
                .add( "mchtName",model.getMchtName())//String 商户姓名
                .add("ciphertext",finalString)
                .build();

        // The URL check comes only after the body is built. With no pay URL, the loading dialog is
        // closed, an error toast is shown and the callback is never invoked.
        String mPayUrl= UrlConfig.PayUrl;
        if (TextUtils.isEmpty(mPayUrl)){
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(),"出现错误，请稍后重试");
            return;
        }
        Request request = new Request.Builder().url(mPayUrl).post(formBody).build();
        client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // The message is read on the OkHttp thread and captured for the runnable posted to
                // MainHandler.
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mMessage)){
                            // Connection failures are shown here and not passed on. Other
                            // non-empty messages go to callback.onFailure, while a null or empty
                            // message only closes the dialog.
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            }else {
                                callback.onFailure(mMessage);
                            }
                        }else {
                            MyLoadingDialog.closeDialog();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (response.isSuccessful()) {
                    // The body is read here rather than inside the posted runnable, and only the
                    // resulting string is handed to onSuccess.
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                }else {
                    // A response outside the 2xx range is closed unread and reported only by a
                    // generic toast; the callback is not told.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(App.getContext(),"出现错误");
                        }
                    });

                }
            }
        });
    }

    @Override
    public void getAgent(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1061" + date);
       // Uses the same code and agent ID as AgentModel.getAgent, but passes 2 as the last argument
       // instead of 3.
       AgentOnBean onBean = new AgentOnBean("1061", sign, date, APPConfig.AgentID, 2);
        OkHttps.post(mGson.toJson(onBean), callback);
    }


}
