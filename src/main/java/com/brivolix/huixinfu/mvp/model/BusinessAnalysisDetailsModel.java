/*
 * Queries business analysis data for one ID over a start and end time by posting a signed
 * TradeQueryOnBean as JSON through OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.TradeQueryOnBean;
import com.brivolix.huixinfu.mvp.contract.BusinessAnalysisDetailsContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class BusinessAnalysisDetailsModel implements BusinessAnalysisDetailsContract.Model {

    Gson mGson = new Gson();

    @Override
    public void businessAnalysis(String startTime, String endTime, String mID, String typeBusiness, int type, int size,HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1144"+date);
        // The type and size values go straight into the bean with no range checks. The time
        // strings are not parsed here either.
        TradeQueryOnBean onBean = new TradeQueryOnBean("1144",sign,date,startTime,endTime,mID,typeBusiness,type,size);
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
