/*
 * Builds order forms from a JyBean and posts them with OkHttp, handing the raw reply text to an
 * OnDataLoadListener. Each method AES-encrypts WholeConfig.mPayNeed with EncryptionHelper.key into
 * a ciphertext field. Apart from getMainKJ's channel 105 branch, the four methods posting to
 * UrlConfig.TYJK also add APPConfig.AgentID and the ID card number of the merchant in
 * WholeConfig.mLoginBean. In those four methods the bean's Level, which a numeric TypeName can
 * set, picks between two field sets. getMainZFB2 posts a different form to UrlConfig.PayUrl. Calls
 * are enqueued, so replies arrive later on OkHttp's own thread.
 */
package com.brivolix.huixinfu.AgentsUpgrade.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.NetUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMainFgAgentsDataImpl implements IMainFgAgentsData {
    /**
     * Posts the order in jyWXBean to UrlConfig.TYJK and reports the result in one of three ways:
     * onLoadSuccess with the body text on a 2xx status, onLoadSuccess(null) on any other status,
     * or onLoadFailed on a transport error or when the ciphertext cannot be made.
     */
    @Override
    public void getMainWx(final JyBean jyWXBean, final OnDataLoadListener onDataLoadListener) {
        OkHttpClient client = NetUtil.getClient();
        // A blank TypeName is stored back as "", so the TypeName field sent later is empty text. A
        // non-blank one is parsed into Level: TypeName "3" sets Level 3 and picks the second form
        // below. A non-numeric TypeName makes Integer.parseInt throw NumberFormatException here,
        // before any request exists.
        if (jyWXBean != null && TextUtils.isEmpty(jyWXBean.getTypeName())) {
            jyWXBean.setTypeName("");
        } else if (jyWXBean != null && !TextUtils.isEmpty(jyWXBean.getTypeName())) {
            jyWXBean.setLevel(Integer.parseInt(jyWXBean.getTypeName()));
        }
        String IDCard = "";
        // The ID card number is read only when the login bean, its user data and its merchant are
        // all non-null. The isEmpty test passes whenever those are present, because getID() + ""
        // always yields text. Otherwise idCardNo goes out as "".
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&WholeConfig.mLoginBean.getUserData().getMerchant() != null&&
                !TextUtils.isEmpty( WholeConfig.mLoginBean.getUserData().getMerchant().getID() + "")) {
            IDCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
        }
        String s1 ="";
        // mPayNeed is encrypted when it is non-blank, and "" is encrypted when it is blank. If
        // encryption throws, s1 is left empty, and the check below turns that into a failure.
        try {
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                s1 =  EncryptionHelper.aesEncrypt(WholeConfig.mPayNeed, EncryptionHelper.key);
            }else {
                s1 =  EncryptionHelper.aesEncrypt("", EncryptionHelper.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            s1 = "";
        }
        // An empty ciphertext ends the order before any network call, reporting a fixed failure
        // message through onLoadFailed. The listener then gets no further callback for this call.
        if(TextUtils.isEmpty(s1)){
            onDataLoadListener.onLoadFailed("下单失败");
            return;
        }
        FormBody requestBody = null;
        // Level 0 selects the form that has channel but no Level, TypeName or RechargeMerNo. Any
        // other Level drops channel and sends those three fields instead.
        if (jyWXBean.getLevel() == 0) {
            int channel = jyWXBean.getChannel();
            String s = "";
            // Channel 0 is sent as an empty channel field, and any other value as its decimal
            // text, so 12 becomes "12".
            if (channel != 0) {
                s += channel + "";
            }
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyWXBean.getMchtNo())
                    .add("money", jyWXBean.getMoney())
                    .add("type", jyWXBean.getType())
                    .add("business", jyWXBean.getBusiness() + "")
                    .add("mode", jyWXBean.getMode() + "")
                    .add("payType", jyWXBean.getPayType() + "")
                    .add("channel", s)
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        } else {
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyWXBean.getMchtNo())
                    .add("money", jyWXBean.getMoney())
                    .add("type", jyWXBean.getType())
                    .add("business", jyWXBean.getBusiness() + "")
                    .add("mode", jyWXBean.getMode() + "")
                    .add("payType", jyWXBean.getPayType() + "")
                    .add("Level", jyWXBean.getLevel() + "")
                    .add("TypeName", jyWXBean.getTypeName())
                    .add("RechargeMerNo", jyWXBean.getRechargeMerNo())
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        }
        Log.d("zanZQ", "getMainWx: "+jyWXBean);
        Request request = new Request.Builder()
                .url(UrlConfig.TYJK)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread. A
        // listener that updates views has to switch to the main thread itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                onDataLoadListener.onLoadFailed(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it. A non-2xx reply is closed
                // and still goes to onLoadSuccess, but with null, so listeners must read a null
                // success as a failed order.
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    Log.d("zanZQ", "onResponse: "+s);
                    onDataLoadListener.onLoadSuccess(s);
                } else {
                    response.close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });
    }

    /**
     * Posts jyKJBean to UrlConfig.TYJK like getMainWx, with three differences. TypeName is never
     * parsed into Level, so the caller's Level alone picks the branch. The logged-in merchant's ID
     * also goes out as merchantID. Channel 105 gets a hand-built body with its own fields.
     */
    @Override
    public void getMainKJ(final JyBean jyKJBean, final OnDataLoadListener onDataLoadListener) {
        OkHttpClient client = NetUtil.getClient();
        String merchantID = "";
        String IDCard = "";
        // merchantID and IDCard both stay "" when the login bean, its user data or its merchant is
        // null.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&WholeConfig.mLoginBean.getUserData().getMerchant() != null&&
                !TextUtils.isEmpty( WholeConfig.mLoginBean.getUserData().getMerchant().getID() + "")) {
            merchantID = WholeConfig.mLoginBean.getUserData().getMerchant().getID() + "";
            IDCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
        }
        Gson gson=new Gson();
        String s1 ="";
        try {
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                s1 =  EncryptionHelper.aesEncrypt(WholeConfig.mPayNeed, EncryptionHelper.key);
            }else {
                s1 =  EncryptionHelper.aesEncrypt("", EncryptionHelper.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            s1 = "";
        }
        // As in getMainWx, a failed encryption ends the call here. This holds even for channel
        // 105, whose body below does not carry the ciphertext.
        if(TextUtils.isEmpty(s1)){
            onDataLoadListener.onLoadFailed("下单失败");
            return;
        }
        RequestBody requestBody=null;
        if(105==jyKJBean.getChannel()) {// channel 105 takes its own form fields, built by hand
            MediaType FROM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            // The channel 105 form takes CardNo, PhoneNumber, IDCardNo and Name from the bean,
            // plus the usual order fields. It has no agentID, merchantID, idCardNo or ciphertext.
            Map<String, String> params = new HashMap<>();
            params.put("CardNo", jyKJBean.getCardNo());
            params.put("money", jyKJBean.getMoney());
            params.put("PhoneNumber", jyKJBean.getPhoneNumber());
            params.put("IDCardNo", jyKJBean.getMyIDCardNo());
            params.put("Name", jyKJBean.getPeopleName());
            params.put("mchtNo", jyKJBean.getMchtNo());
            params.put("business", jyKJBean.getBusiness() + "");
            params.put("payType", jyKJBean.getPayType() + "");
            params.put("type", jyKJBean.getType());
            params.put("mode", jyKJBean.getMode() + "");
            params.put("channel", jyKJBean.getChannel()+"");
            // Each pair is written as key=value followed by &, in HashMap iteration order, which
            // is not fixed. A null getter result is written as the text null. For example, money
            // 100 and channel 105 contribute money=100& and channel=105&.
            StringBuffer data = new StringBuffer();
            for (String key : params.keySet()) {
                String value = params.get(key);
                data.append(key + "=" + value + "&");
            }
            // The built text is posted as it stands, under the form-urlencoded UTF-8 media type.
            // In the FormBody branches, by contrast, OkHttp encodes each field.
            requestBody = RequestBody.create(FROM, data.toString());
        }else {
            // Uses the same Level split as getMainWx, with two changes. The non-zero branch sends
            // Level and RechargeMerNo but no TypeName, and both branches add merchantID.
            if (jyKJBean.getLevel() == 0) {
                int channel = jyKJBean.getChannel();
                String s = "";
                if (channel != 0) {
                    s += channel + "";
                }
                requestBody = new FormBody.Builder()
                        .add("mchtNo", jyKJBean.getMchtNo())
                        .add("money", jyKJBean.getMoney())
                        .add("type", jyKJBean.getType())
                        .add("business", jyKJBean.getBusiness() + "")
                        .add("mode", jyKJBean.getMode() + "")
                        .add("payType", jyKJBean.getPayType() + "")
                        .add("channel", s)
                        .add("agentID", APPConfig.AgentID + "")
                        .add("merchantID", merchantID)
                        .add("idCardNo", IDCard)
                        .add("ciphertext", s1)
                        .build();

            } else {
                requestBody = new FormBody.Builder()
                        .add("mchtNo", jyKJBean.getMchtNo())
                        .add("money", jyKJBean.getMoney())
                        .add("type", jyKJBean.getType())
                        .add("business", jyKJBean.getBusiness() + "")
                        .add("mode", jyKJBean.getMode() + "")
                        .add("payType", jyKJBean.getPayType() + "")
                        .add("Level", jyKJBean.getLevel() + "")
                        .add("RechargeMerNo", jyKJBean.getRechargeMerNo())
                        .add("agentID", APPConfig.AgentID + "")
                        .add("merchantID", merchantID)
                        .add("idCardNo", IDCard)
                        .add("ciphertext", s1)
                        .build();
            }
        }
        Log.d("zanZQ", "getMainKJ: "+jyKJBean.toString());
        Request request = new Request.Builder()
                .url(UrlConfig.TYJK)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                onDataLoadListener.onLoadFailed(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    Log.d("zanZQ", "onResponse: "+s);

                    onDataLoadListener.onLoadSuccess(s);


                } else {
                    response.close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });

    }

    /**
     * Matches getMainWx and getMainYuE in steps, form fields and callback handling, apart from the
     * parameter name and the log line. A change to one of these forms has to be repeated in the
     * other two to keep them alike.
     */
    @Override
    public void getMainZFB(final JyBean jyZFBBean, final OnDataLoadListener onDataLoadListener) {
        OkHttpClient client = NetUtil.getClient();
        if (jyZFBBean != null && TextUtils.isEmpty(jyZFBBean.getTypeName())) {
            jyZFBBean.setTypeName("");
        } else if (jyZFBBean != null && !TextUtils.isEmpty(jyZFBBean.getTypeName())) {
            // For example, TypeName "2" sets Level 2, so the second form carries Level=2 and
            // TypeName=2.
            jyZFBBean.setLevel(Integer.parseInt(jyZFBBean.getTypeName()));
        }
        String IDCard = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&WholeConfig.mLoginBean.getUserData().getMerchant() != null&&
                !TextUtils.isEmpty( WholeConfig.mLoginBean.getUserData().getMerchant().getID() + "")) {

            IDCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
        }
        String s1 ="";
        try {
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                s1 =  EncryptionHelper.aesEncrypt(WholeConfig.mPayNeed, EncryptionHelper.key);
            }else {
                s1 =  EncryptionHelper.aesEncrypt("", EncryptionHelper.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            s1 = "";
        }
        if(TextUtils.isEmpty(s1)){
            onDataLoadListener.onLoadFailed("下单失败");
            return;
        }
        FormBody requestBody = null;
        if (jyZFBBean.getLevel() == 0) {
            int channel = jyZFBBean.getChannel();
            String s = "";
            if (channel != 0) {
                s += channel + "";
            }
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyZFBBean.getMchtNo())
                    .add("money", jyZFBBean.getMoney())
                    .add("type", jyZFBBean.getType())
                    .add("business", jyZFBBean.getBusiness() + "")
                    .add("mode", jyZFBBean.getMode() + "")
                    .add("payType", jyZFBBean.getPayType() + "")
                    .add("channel", s)
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        } else {
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyZFBBean.getMchtNo())
                    .add("money", jyZFBBean.getMoney())
                    .add("type", jyZFBBean.getType())
                    .add("business", jyZFBBean.getBusiness() + "")
                    .add("mode", jyZFBBean.getMode() + "")
                    .add("payType", jyZFBBean.getPayType() + "")
                    .add("Level", jyZFBBean.getLevel() + "")
                    .add("TypeName", jyZFBBean.getTypeName())
                    .add("RechargeMerNo", jyZFBBean.getRechargeMerNo())
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        }
        Log.d("zanZQ", "getMainZFB: "+jyZFBBean.toString());
        Request request = new Request.Builder()
                .url(UrlConfig.TYJK)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                onDataLoadListener.onLoadFailed(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                  String  s = response.body().string();
                    Log.d("zanZQ", "onResponse: "+s);
                    onDataLoadListener.onLoadSuccess(s);
                } else {
                    response.close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });
    }

    /**
     * Builds the same request as getMainWx and getMainZFB from jyYUEBean, with identical Level and
     * channel rules and the same three outcomes for the listener.
     */
    @Override
    public void getMainYuE(final JyBean jyYUEBean, final OnDataLoadListener onDataLoadListener) {
        OkHttpClient client = NetUtil.getClient();
        if (jyYUEBean != null && TextUtils.isEmpty(jyYUEBean.getTypeName())) {
            jyYUEBean.setTypeName("");
        } else if (jyYUEBean != null && !TextUtils.isEmpty(jyYUEBean.getTypeName())) {
            jyYUEBean.setLevel(Integer.parseInt(jyYUEBean.getTypeName()));
        }
        String IDCard = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&WholeConfig.mLoginBean.getUserData().getMerchant() != null&&
                !TextUtils.isEmpty( WholeConfig.mLoginBean.getUserData().getMerchant().getID() + "")) {

            IDCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
        }
        String s1 ="";
        try {
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                s1 =  EncryptionHelper.aesEncrypt(WholeConfig.mPayNeed, EncryptionHelper.key);
            }else {
                s1 =  EncryptionHelper.aesEncrypt("", EncryptionHelper.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            s1 = "";
        }
        if(TextUtils.isEmpty(s1)){
            onDataLoadListener.onLoadFailed("下单失败");
            return;
        }
        FormBody requestBody = null;
        if (jyYUEBean.getLevel() == 0) {
            int channel = jyYUEBean.getChannel();
            String s = "";
            if (channel != 0) {
                s += channel + "";
            }
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyYUEBean.getMchtNo())
                    .add("money", jyYUEBean.getMoney())
                    .add("type", jyYUEBean.getType())
                    .add("business", jyYUEBean.getBusiness() + "")
                    .add("mode", jyYUEBean.getMode() + "")
                    .add("payType", jyYUEBean.getPayType() + "")
                    .add("channel", s)
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        } else {
            requestBody = new FormBody.Builder()
                    .add("mchtNo", jyYUEBean.getMchtNo())
                    .add("money", jyYUEBean.getMoney())
                    .add("type", jyYUEBean.getType())
                    .add("business", jyYUEBean.getBusiness() + "")
                    .add("mode", jyYUEBean.getMode() + "")
                    .add("payType", jyYUEBean.getPayType() + "")
                    .add("Level", jyYUEBean.getLevel() + "")
                    .add("TypeName", jyYUEBean.getTypeName())
                    .add("RechargeMerNo", jyYUEBean.getRechargeMerNo())
                    .add("agentID",APPConfig.AgentID+"")
                    .add("idCardNo", IDCard)
                    .add("ciphertext", s1)
                    .build();

        }

        Log.d("zanZQ", "getMainZFB: "+jyYUEBean.toString());

        Request request = new Request.Builder()
                .url(UrlConfig.TYJK)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                onDataLoadListener.onLoadFailed(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                 String   s = response.body().string();
                    Log.d("zanZQ", "onResponse: "+s);
                    onDataLoadListener.onLoadSuccess(s);
                } else {
                    response.close();
                    onDataLoadListener.onLoadSuccess(null);
                }
            }
        });
    }

    //支付宝 / 微信 APP 下单
    @Override
    public void getMainZFB2(JyBean bean, final OnDataLoadListener onDataLoadListener) {
        // As in getMainZFB, a TypeName names the level ordered.
        if (!TextUtils.isEmpty(bean.getTypeName())) {
            // A blank TypeName is not stored back and leaves Level as the caller set it. The form
            // below sends a null TypeName as "".
            bean.setLevel(Integer.parseInt(bean.getTypeName()));
        }
        String ciphertext = "";
        try {
            // mPayNeed is encrypted when it is non-blank, and "" when it is blank. If encryption
            // throws, ciphertext stays "", and unlike the TYJK methods the order is still sent.
            ciphertext = EncryptionHelper.aesEncrypt(!TextUtils.isEmpty(WholeConfig.mPayNeed) ? WholeConfig.mPayNeed : "", EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This form always includes Level, even 0, along with fixed empty childMerchantID and
        // mchtName. It has no channel, agentID, merchantID or idCardNo, so it does not read the
        // logged-in merchant. A null RechargeMerNo or TypeName is sent as an empty field.
        FormBody requestBody = new FormBody.Builder()
                .add("mode", bean.getMode() + "")
                .add("type", bean.getType())
                .add("Level", bean.getLevel() + "")
                .add("RechargeMerNo", bean.getRechargeMerNo() == null ? "" : bean.getRechargeMerNo())
                .add("business", bean.getBusiness() + "")
                .add("payType", bean.getPayType() + "")
                .add("money", bean.getMoney())
                .add("childMerchantID", "")
                .add("mchtNo", bean.getMchtNo())
                .add("mchtName", "")
                .add("TypeName", bean.getTypeName() == null ? "" : bean.getTypeName())
                .add("ciphertext", ciphertext)
                .build();
        // Posts to UrlConfig.PayUrl instead of TYJK, using the shared client from NetUtil.
        Request request = new Request.Builder().url(UrlConfig.PayUrl).post(requestBody).build();
        NetUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDataLoadListener.onLoadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and reported as onLoadSuccess(null). A 2xx body is
                // read as text, which also closes it. Listeners get the same three outcomes as
                // with the TYJK methods.
                if (!response.isSuccessful()) {
                    response.close();
                }
                onDataLoadListener.onLoadSuccess(response.isSuccessful() ? response.body().string() : null);
            }
        });
    }
}
