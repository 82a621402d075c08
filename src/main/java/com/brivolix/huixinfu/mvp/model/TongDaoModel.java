/*
 * Sends payment requests and reports each result through an HttpCallback. getTongDao serializes a
 * signed JSON bean and passes it to OkHttps.post. kJWay, WechatWay, AlipayWay and phonePosWay each
 * build the same form from three sources: the merchant data in WholeConfig.mLoginBean, an
 * AES-encrypted WholeConfig.mPayNeed, and the caller's KuaiJieOnBean. Each then POSTs that form to
 * the URL the bean carries. getPayUrl and getPosUrl send plain GETs to fixed UrlConfig addresses.
 * Every enqueued call posts its outcome through MainHandler before it touches the callback,
 * MyLoadingDialog or a toast.
 */
package com.brivolix.huixinfu.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.bean.KuaiJieOnBean;
import com.brivolix.huixinfu.bean.TongDaoOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.TongDaoContract;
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

/**
 * Apart from getTongDao, every method enqueues its call and returns before any response arrives.
 * It may also close the loading dialog and show a toast itself, so the callback is not the only
 * reaction a caller will see.
 */
public class TongDaoModel implements TongDaoContract.Model {

    /**
     * A single Gson instance kept for the object's lifetime; only getTongDao uses it, to turn the
     * request bean into JSON.
     */
    Gson mGson = new Gson();

    /**
     * Builds a TongDaoOnBean from a fixed code, a signature, the getDate value, the payType and
     * channel arguments and APPConfig.AgentID, then hands its JSON and the callback to
     * OkHttps.post.
     */
    @Override
    public void getTongDao(String payType, int channel, HttpCallback callback) {
        // Read once so that the signature and the bean carry the same value; calling getDate twice
        // could produce a pair that no longer match.
        long date = EncryptionHelper.getDate();
        // The signature input is the fixed code followed by the decimal form of date; for example,
        // a date of 42 gives the md5 input "106042".
        String sign = EncryptionHelper.md5("1060"+date);
        // The fixed code here must stay identical to the one hashed on the line above, or the
        // signature and bean disagree.
        TongDaoOnBean tongDaoOnBean = new TongDaoOnBean("1060", sign, date, payType, channel, APPConfig.AgentID);
        String json = mGson.toJson(tongDaoOnBean);
        OkHttps.post(json, callback);
    }

    /**
     * Posts the payment form to bean.getPayUrl(). On a network error it either shows a connection
     * toast or forwards the message to callback.onFailure. On a 2xx reply it passes the body text
     * to callback.onSuccess. On any other status it only closes the loading dialog and does not
     * notify the callback.
     */
    @Override
    public void kJWay(KuaiJieOnBean bean, HttpCallback callback) {
        // The client is taken from NetUtil rather than built here, so timeouts and interceptors
        // come from there.
        OkHttpClient client = NetUtil.getClient();
        // Stays empty until it is read from the bean after the form is built; an empty value at
        // that point cancels the request.
        String payurl = "";
        String merchantID = "";
        String idCardNo = "";
        String ciphertext = "";
        // Each link of the login chain is checked for null. If any link is missing, merchantID and
        // idCardNo stay "" and are still sent as empty form fields.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    // Concatenating with "" never yields an empty string (a null becomes "null"),
                    // so this test always passes and the field always takes the ID's string form.
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getID())) {
                        merchantID = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getID();
                    }
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo()))
                        idCardNo = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                }
            }
        }
        // WholeConfig.mPayNeed is shared global state; if it is null or empty, the empty string is
        // what gets encrypted.
        try {
            String token = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                token = WholeConfig.mPayNeed;
            }
            // EncryptionHelper.key is the shared key passed to aesEncrypt for every form-posting
            // method in this class.
            ciphertext = EncryptionHelper.aesEncrypt(token, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // An empty ciphertext ends the method before the bean is even examined, so a failed
        // encryption is reported even when the bean is null.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
            return;
        }

        FormBody body;
        // A null bean still gets an empty body here, but its payurl is then "" and the method
        // returns before sending anything.
        if (null == bean) {
            body = new FormBody.Builder().build();
        } else {
            int mChannel = bean.getChannel();
            String channel = "";
            // A channel of 0 is treated as unset and sent as an empty field; a channel of 5 is
            // sent as "5".
            if (mChannel != 0) {
                channel = "" + mChannel;
            }
            String mchtNo = "";
            // The String getters are passed straight to TextUtils.isEmpty, which treats null as
            // empty, so a null mchtNo, money or type is sent as "".
            if (!TextUtils.isEmpty(bean.getMchtNo())) {
                mchtNo = bean.getMchtNo();
            }
            String money = "";
            if (!TextUtils.isEmpty(bean.getMoney())) {
                money = bean.getMoney();
            }
            String type = "";
            if (!TextUtils.isEmpty(bean.getType())) {
                type = bean.getType();
            }
            String business = "";
            // Like the merchant fields, these values go through "" + value, which is never empty.
            // The field always holds the getter's string form: 0 becomes "0" instead of the empty
            // value used for channel, and null becomes "null".
            if (!TextUtils.isEmpty("" + bean.getBusiness())) {
                business = "" + bean.getBusiness();
            }
            String mode = "";
            if (!TextUtils.isEmpty("" + bean.getMode())) {
                mode = "" + bean.getMode();
            }
            String payType = "";
            if (!TextUtils.isEmpty("" + bean.getPayType())) {
                payType = "" + bean.getPayType();
            }
            String latitude = "";
            if (!TextUtils.isEmpty("" + bean.getLatitude())) {
                latitude = "" + bean.getLatitude();
            }
            String longitude = "";
            if (!TextUtils.isEmpty("" + bean.getLongitude())) {
                longitude = "" + bean.getLongitude();
            }
            String adressID = "";
            if (!TextUtils.isEmpty("" + bean.getAdressID())) {
                adressID = "" + bean.getAdressID();
            }

            // Every key is added even when its value is empty, so the form always has these
            // fourteen fields in this order. agentID comes from APPConfig, not from the bean.
            body = new FormBody.Builder()
                    .add("mchtNo", mchtNo)
                    .add("money", money)
                    .add("type", type)
                    .add("business", business)
                    .add("mode", mode)
                    .add("payType", payType)
                    .add("channel", channel)
                    .add("agentID", "" + APPConfig.AgentID)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .add("adressID", adressID)
                    .add("merchantID", merchantID)
                    .add("idCardNo", idCardNo)
                    .add("ciphertext", ciphertext)
                    .build();

        }
        // The URL is read only after the form is built, so a missing URL still costs the
        // encryption and form assembly above.
        payurl = bean == null ? "" : bean.getPayUrl();
        // TextUtils.isEmpty covers both a null and an empty getPayUrl(); either way the dialog
        // closes, an error toast shows and no request is made.
        if (TextUtils.isEmpty(payurl)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        // OkHttp's url(String) throws IllegalArgumentException for text that is not an http or
        // https URL; nothing here catches it.
        Request request = new Request.Builder()
                .url(payurl)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's own threads and returns at once, so everything below
        // runs later.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is copied into a final local so that the posted Runnable can read it
                // after this method returns.
                final String mMessage = e.getMessage();
                // The reaction is posted through MainHandler instead of running on OkHttp's
                // callback thread, because it shows toasts and closes the dialog.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty message only closes the dialog; the callback hears
                        // nothing and no toast is shown.
                        if (!TextUtils.isEmpty(mMessage)) {
                            // Connection failures are recognised by substring only, so a change in
                            // the exception text sends them to the callback instead.
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                // This branch does not close the dialog itself; closing it is left
                                // to whatever callback.onFailure does.
                                callback.onFailure(mMessage);
                            }
                        } else {
                            MyLoadingDialog.closeDialog();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful is true only for status codes 200 to 299.
                if (response.isSuccessful()) {
                    // The body is read here on OkHttp's thread; string() consumes and closes it,
                    // so only the resulting text crosses into the Runnable.
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    // The response is closed because its body is never read on this path, which
                    // lets OkHttp reuse the connection.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * Builds and sends exactly the same form as kJWay: same login fields, same ciphertext, same
     * URL check. The one difference is on a non-2xx reply, where this method also shows the
     * order-failed toast after closing the dialog.
     */
    @Override
    public void WechatWay(KuaiJieOnBean bean, HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        String payurl = "";
        String merchantID = "";
        String idCardNo = "";
        String ciphertext = "";
        // The merchant ID and ID card number come from global login state, not from the bean, so
        // they reflect whoever is logged in when the call is made.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getID())) {
                        merchantID = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getID();
                    }
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo()))
                        idCardNo = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                }
            }
        }
        // A missing mPayNeed is encrypted as "" rather than skipped; only an empty result from
        // encryption stops the order.
        try {
            String tokenStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                tokenStr = WholeConfig.mPayNeed;
            }
            ciphertext = EncryptionHelper.aesEncrypt(tokenStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // This check runs before the null-bean test, so the encryption failure toast takes
        // priority over the URL error toast.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
            return;
        }

        FormBody body;
        if (null == bean) {
            body = new FormBody.Builder().build();
        } else {
            // An int getter, so 0 is the only "absent" value here and it maps to an empty channel
            // field.
            int mChannel = bean.getChannel();
            String channel = "";
            if (mChannel != 0) {
                channel = "" + mChannel;
            }
            String mchtNo = "";
            if (!TextUtils.isEmpty(bean.getMchtNo())) {
                mchtNo = bean.getMchtNo();
            }
            String money = "";
            if (!TextUtils.isEmpty(bean.getMoney())) {
                money = bean.getMoney();
            }
            String type = "";
            if (!TextUtils.isEmpty(bean.getType())) {
                type = bean.getType();
            }
            String business = "";
            if (!TextUtils.isEmpty("" + bean.getBusiness())) {
                business = "" + bean.getBusiness();
            }
            String mode = "";
            if (!TextUtils.isEmpty("" + bean.getMode())) {
                mode = "" + bean.getMode();
            }
            String payType = "";
            if (!TextUtils.isEmpty("" + bean.getPayType())) {
                payType = "" + bean.getPayType();
            }
            String latitude = "";
            if (!TextUtils.isEmpty("" + bean.getLatitude())) {
                latitude = "" + bean.getLatitude();
            }
            String longitude = "";
            if (!TextUtils.isEmpty("" + bean.getLongitude())) {
                longitude = "" + bean.getLongitude();
            }
            String adressID = "";
            if (!TextUtils.isEmpty("" + bean.getAdressID())) {
                adressID = "" + bean.getAdressID();
            }

            // The field set is identical to kJWay's, so the server sees the same form shape
            // whichever of these methods is called.
            body = new FormBody.Builder()
                    .add("mchtNo", mchtNo)
                    .add("money", money)
                    .add("type", type)
                    .add("business", business)
                    .add("mode", mode)
                    .add("payType", payType)
                    .add("channel", channel)
                    .add("agentID", "" + APPConfig.AgentID)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .add("adressID", adressID)
                    .add("merchantID", merchantID)
                    .add("idCardNo", idCardNo)
                    .add("ciphertext", ciphertext)
                    .build();

        }
        // The payment endpoint comes from the bean, so the caller decides where this order is
        // sent.
        payurl = bean == null ? "" : bean.getPayUrl();
        if (TextUtils.isEmpty(payurl)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        Request request = new Request.Builder()
                .url(payurl)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // From here on the flow matches kJWay: failures are split by message text, and 2xx bodies
        // go to callback.onSuccess.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mMessage)) {
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                callback.onFailure(mMessage);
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
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    // On a non-2xx reply the response is closed unread, and the user gets a toast
                    // instead of a callback.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                            // Unlike kJWay and phonePosWay, a non-2xx reply here tells the user
                            // the order failed.
                            ToastUtils.showToast(App.getContext(), "下单失败");
                        }
                    });
                }

            }
        });

    }

    /**
     * Same request construction as WechatWay, including the order-failed toast on a non-2xx reply;
     * the bean's payUrl alone decides which endpoint is hit.
     */
    @Override
    public void AlipayWay(KuaiJieOnBean bean, HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        String payurl = "";
        String merchantID = "";
        String idCardNo = "";
        String ciphertext = "";
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getID())) {
                        merchantID = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getID();
                    }
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo()))
                        idCardNo = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                }
            }
        }
        // The AES step runs on the caller's thread before enqueue, so its cost and any toast it
        // causes happen synchronously.
        try {
            String tokenStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                tokenStr = WholeConfig.mPayNeed;
            }
            ciphertext = EncryptionHelper.aesEncrypt(tokenStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // Returning here skips the URL check too, so only one error toast appears per attempt.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
            return;
        }

        FormBody body;
        if (null == bean) {
            body = new FormBody.Builder().build();
        } else {
            int mChannel = bean.getChannel();
            String channel = "";
            if (mChannel != 0) {
                channel = "" + mChannel;
            }
            String mchtNo = "";
            if (!TextUtils.isEmpty(bean.getMchtNo())) {
                mchtNo = bean.getMchtNo();
            }
            String money = "";
            if (!TextUtils.isEmpty(bean.getMoney())) {
                money = bean.getMoney();
            }
            String type = "";
            if (!TextUtils.isEmpty(bean.getType())) {
                type = bean.getType();
            }
            String business = "";
            if (!TextUtils.isEmpty("" + bean.getBusiness())) {
                business = "" + bean.getBusiness();
            }
            String mode = "";
            if (!TextUtils.isEmpty("" + bean.getMode())) {
                mode = "" + bean.getMode();
            }
            String payType = "";
            if (!TextUtils.isEmpty("" + bean.getPayType())) {
                payType = "" + bean.getPayType();
            }
            String latitude = "";
            if (!TextUtils.isEmpty("" + bean.getLatitude())) {
                latitude = "" + bean.getLatitude();
            }
            String longitude = "";
            if (!TextUtils.isEmpty("" + bean.getLongitude())) {
                longitude = "" + bean.getLongitude();
            }
            String adressID = "";
            if (!TextUtils.isEmpty("" + bean.getAdressID())) {
                adressID = "" + bean.getAdressID();
            }

            body = new FormBody.Builder()
                    .add("mchtNo", mchtNo)
                    .add("money", money)
                    .add("type", type)
                    .add("business", business)
                    .add("mode", mode)
                    .add("payType", payType)
                    .add("channel", channel)
                    .add("agentID", "" + APPConfig.AgentID)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .add("adressID", adressID)
                    .add("merchantID", merchantID)
                    .add("idCardNo", idCardNo)
                    .add("ciphertext", ciphertext)
                    .build();

        }
        // As in the other form methods, a null bean ends here with the generic error toast.
        payurl = bean == null ? "" : bean.getPayUrl();
        if (TextUtils.isEmpty(payurl)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        Request request = new Request.Builder()
                .url(payurl)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // Replies are handled exactly as in WechatWay.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mMessage)) {
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                callback.onFailure(mMessage);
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
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    // Closed unread on the OkHttp thread before the UI reaction is posted.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(App.getContext(), "下单失败");
                        }
                    });
                }

            }
        });
    }

    /**
     * Fetches UrlConfig.GetPayUrl with a plain GET. It sends no login fields, ciphertext or bean,
     * and passes the raw body text of a 2xx reply to callback.onSuccess.
     */
    @Override
    public void getPayUrl(HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        String payurl = "";
        payurl = UrlConfig.GetPayUrl;
        // get() means no request body, so nothing from WholeConfig is sent with this call.
        Request request = new Request.Builder()
                .url(payurl)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure handling is the same as for the form posts: connection
                        // failures get a toast, other messages go to the callback, and an empty
                        // message only closes the dialog.
                        if (!TextUtils.isEmpty(mMessage)) {
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                callback.onFailure(mMessage);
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
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    // A non-2xx reply is reported with the order-failed toast even though this
                    // call only fetches a URL.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(App.getContext(), "下单失败");
                        }
                    });
                }

            }
        });
    }

    /**
     * Fetches UrlConfig.PhonePos with a plain GET and no parameters. Its replies are handled like
     * getPayUrl's, so the order-failed toast also appears here on a non-2xx status.
     */
    @Override
    public void getPosUrl(HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        String payurl = "";
        payurl = UrlConfig.PhonePos;
        FormBody body = new FormBody.Builder()
                .build();
        // The request is a GET with no body, so only the URL reaches the server.
        Request request = new Request.Builder()
                .url(payurl)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mMessage)) {
                            // Matching on "Failed to connect" is the only way these methods tell a
                            // connection failure from any other IOException.
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                callback.onFailure(mMessage);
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
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(App.getContext(), "下单失败");
                        }
                    });
                }

            }
        });
    }

    /**
     * Builds and posts the same fourteen-field form as kJWay to bean.getPayUrl(). Like kJWay, a
     * non-2xx reply only closes the dialog, with no toast and no callback.
     */
    @Override
    public void phonePosWay(KuaiJieOnBean bean, HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        String payurl = "";
        String merchantID = "";
        String idCardNo = "";
        String ciphertext = "";
        // The same null chain as in the other form methods; a logged-out state still produces a
        // request with empty merchant fields.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getID())) {
                        merchantID = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getID();
                    }
                    if (!TextUtils.isEmpty("" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo()))
                        idCardNo = "" + WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                }
            }
        }
        try {
            String tokenStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                tokenStr = WholeConfig.mPayNeed;
            }
            ciphertext = EncryptionHelper.aesEncrypt(tokenStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // Encryption must succeed before anything about the bean is checked; otherwise the method
        // stops here.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
            return;
        }

        FormBody body;
        if (null == bean) {
            body = new FormBody.Builder().build();
        } else {
            // Channel 0 becomes an empty field; any other value, including a negative one, is sent
            // as its decimal text.
            int mChannel = bean.getChannel();
            String channel = "";
            if (mChannel != 0) {
                channel = "" + mChannel;
            }
            String mchtNo = "";
            if (!TextUtils.isEmpty(bean.getMchtNo())) {
                mchtNo = bean.getMchtNo();
            }
            String money = "";
            if (!TextUtils.isEmpty(bean.getMoney())) {
                money = bean.getMoney();
            }
            String type = "";
            if (!TextUtils.isEmpty(bean.getType())) {
                type = bean.getType();
            }
            String business = "";
            if (!TextUtils.isEmpty("" + bean.getBusiness())) {
                business = "" + bean.getBusiness();
            }
            String mode = "";
            if (!TextUtils.isEmpty("" + bean.getMode())) {
                mode = "" + bean.getMode();
            }
            String payType = "";
            if (!TextUtils.isEmpty("" + bean.getPayType())) {
                payType = "" + bean.getPayType();
            }
            String latitude = "";
            if (!TextUtils.isEmpty("" + bean.getLatitude())) {
                latitude = "" + bean.getLatitude();
            }
            String longitude = "";
            if (!TextUtils.isEmpty("" + bean.getLongitude())) {
                longitude = "" + bean.getLongitude();
            }
            String adressID = "";
            if (!TextUtils.isEmpty("" + bean.getAdressID())) {
                adressID = "" + bean.getAdressID();
            }

            body = new FormBody.Builder()
                    .add("mchtNo", mchtNo)
                    .add("money", money)
                    .add("type", type)
                    .add("business", business)
                    .add("mode", mode)
                    .add("payType", payType)
                    .add("channel", channel)
                    .add("agentID", "" + APPConfig.AgentID)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .add("adressID", adressID)
                    .add("merchantID", merchantID)
                    .add("idCardNo", idCardNo)
                    .add("ciphertext", ciphertext)
                    .build();

        }
        // The same post-build URL check as the other form methods; an empty URL stops the request
        // with the generic error toast.
        payurl = bean == null ? "" : bean.getPayUrl();
        if (TextUtils.isEmpty(payurl)) {
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
            return;
        }
        Request request = new Request.Builder()
                .url(payurl)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // Enqueued like the others; the method returns before the payment endpoint answers.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String mMessage = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mMessage)) {
                            if (mMessage.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                            } else {
                                callback.onFailure(mMessage);
                            }
                        } else {
                            MyLoadingDialog.closeDialog();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply reaches callback.onSuccess. Every other outcome is handled
                // inside this class or forwarded as a failure message.
                if (response.isSuccessful()) {
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(string);
                        }
                    });
                } else {
                    // Closed unread; the posted Runnable only closes the dialog, matching kJWay
                    // rather than the Wechat and Alipay variants.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MyLoadingDialog.closeDialog();
                        }
                    });
                }

            }
        });
    }
}
