package com.brivolix.huixinfu.home.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsData;
import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsDataImpl;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.home.view.IMainFgView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.NetUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Places payment orders for the merchant screens and hands each reply to the view on the handler's
 * thread: quick pay through IMainFgAgentsDataImpl, in-app (Alipay / WeChat SDK) orders through
 * UrlConfig.PayUrl.
 */
public class MainFgPresenter {

    private IMainFgView iMainFgView;
    private IMainFgAgentsData iMainFgData;
    private Handler handler = new Handler();

    public MainFgPresenter(IMainFgView iMainFgView) {
        this.iMainFgView = iMainFgView;
        this.iMainFgData = new IMainFgAgentsDataImpl();
    }

    //快捷支付交易流水
    public void KJTrans(JyBean bean) {
        iMainFgData.getMainKJ(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getKJInfo((String) object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getKJInfo(null);
                    }
                });
            }
        });
    }

    //支付宝 / 微信 APP 下单
    public void ZFBTrans2(JyBean bean) {
        // As in IMainFgAgentsDataImpl, a TypeName names the level ordered.
        if (!TextUtils.isEmpty(bean.getTypeName())) {
            bean.setLevel(Integer.parseInt(bean.getTypeName()));
        }
        String ciphertext = "";
        try {
            ciphertext = EncryptionHelper.aesEncrypt(!TextUtils.isEmpty(WholeConfig.mPayNeed) ? WholeConfig.mPayNeed : "", EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        Request request = new Request.Builder().url(UrlConfig.PayUrl).post(requestBody).build();
        NetUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(response.isSuccessful() ? response.body().string() : null);
            }
        });
    }

    private void deliver(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                iMainFgView.getZFBInfo2(result);
            }
        });
    }
}
