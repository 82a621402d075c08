/*
 * Fetches rate, banner and merchant status data. Each request is a signed JSON bean with a fresh
 * timestamp and its own request code, posted through OkHttps. The rate and banner requests also
 * carry the configured APPConfig.AgentID.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.BannerOnBean;
import com.brivolix.huixinfu.bean.PosOnBean;
import com.brivolix.huixinfu.bean.RateOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.ApplicationContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ApplicationModel implements ApplicationContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getRate(String mMerchantID, HttpCallback callback) {
        // Any exception while signing, building or posting is printed and swallowed, so in that
        // case the callback may never be called.
        try {
            long date = EncryptionHelper.getDate();
            String sign = EncryptionHelper.md5("1062" + date);
            RateOnBean onBean = new RateOnBean("1062", sign, date, mMerchantID, APPConfig.AgentID);
            OkHttps.post(mGson.toJson(onBean), callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getBanner(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1057" + date);
        // Unlike getRate, this method lets exceptions propagate to the caller.
        BannerOnBean onBean = new BannerOnBean("1057", sign, date, APPConfig.AgentID, 1);
        OkHttps.post(mGson.toJson(onBean), callback);
    }

    @Override
    public void getMechantStatus(String mCheckMerchantID, String mchtName, HttpCallback callback){
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1019"+date);
        // The status request takes the merchant ID and name and, unlike the other two, carries no
        // agent ID.
        PosOnBean msg = new PosOnBean("1019", sign, date, mCheckMerchantID, mchtName);
        OkHttps.post(mGson.toJson(msg), callback);

    }

}
