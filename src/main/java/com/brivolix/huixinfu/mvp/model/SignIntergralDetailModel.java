/*
 * Sends a points-exchange request. It signs the MD5 of "1117" followed by the current timestamp,
 * packs both agent numbers into an ExchangeIntergral0nBean, and posts its Gson JSON through
 * OkHttps.post.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ExchangeIntergral0nBean;
import com.brivolix.huixinfu.mvp.contract.SignIntergralDetailContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class SignIntergralDetailModel
        implements SignIntergralDetailContract.Model {

    Gson mGson = new Gson();

    //兑换积分
    @Override
    public void exchangIntergral(String mAgentNo, String mAdminAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1117" + date);
        // The sign covers only "1117" and the date. Neither agent number is part of it.
        ExchangeIntergral0nBean bean = new ExchangeIntergral0nBean("1117", sign, date, mAgentNo, mAdminAgentNo);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
