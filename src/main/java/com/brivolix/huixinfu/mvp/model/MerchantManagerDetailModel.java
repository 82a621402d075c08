/*
 * Posts a signed, paged query for merchant details using code "1121". The agentId, category, rq,
 * page and state pass straight into a MerchantManagerOnBean, in that order, after the code, sign
 * and date value.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MerchantManagerOnBean;
import com.brivolix.huixinfu.mvp.contract.MerchantManagerDetailContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MerchantManagerDetailModel implements MerchantManagerDetailContract.Model {

    Gson mGson= new Gson();

    @Override
    public void businessManagerDetail(String agentId, int category, String rq, int page, int state, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        // The sign is MD5 of "1121" joined to the date value, so a date value of 42 hashes
        // "112142".
        String mSign = EncryptionHelper.md5("1121" + mDate);
        MerchantManagerOnBean merchantManagerOnBean= new MerchantManagerOnBean("1121",mSign,mDate,agentId,category,rq,page,state);
        OkHttps.post(mGson.toJson(merchantManagerOnBean),httpCallback);
    }

}
