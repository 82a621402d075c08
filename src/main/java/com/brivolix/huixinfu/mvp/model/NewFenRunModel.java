/*
 * Posts two signed, paged requests that both serialize a CouponsOnBean: one keyed by agentId with
 * code "1147", and one keyed by merchantNo with a page size using code "1148". Each reads the date
 * value once, so the bean and its MD5 sign match.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.CouponsOnBean;
import com.brivolix.huixinfu.mvp.contract.NewFenRunContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class NewFenRunModel implements NewFenRunContract.Model {

    Gson mGson= new Gson();

    @Override
    public void getFenRunInfos(String agentId, int page, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1147" + mDate);
        CouponsOnBean couponsOnBean=new CouponsOnBean("1147",mSign,mDate,agentId,page);
        OkHttps.post(mGson.toJson(couponsOnBean),httpCallback);
    }

    @Override
    public void getCouponsInfo(String merchantNo, int page, int size, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1148" + mDate);
        // merchantNo takes the position that agentId fills in getFenRunInfos, and the extra size
        // argument selects the other CouponsOnBean constructor.
        CouponsOnBean couponsOnBean=new CouponsOnBean("1148",mSign,mDate,merchantNo,page,size);
        OkHttps.post(mGson.toJson(couponsOnBean),httpCallback);
    }

}
