/*
 * Serves points details and points exchange, both posted through OkHttps as JSON with the result
 * delivered on the callback. The details request sends a caller-built bean unchanged, while the
 * exchange request builds and signs its own bean from the ID and points string.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ExchangeIntergral0nBean;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.mvp.contract.HttpsWebContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class HttpsWebModel implements HttpsWebContract.Model {
    Gson mGson = new Gson();
    /**
     * 积分明细
     */
    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback callback) {
        OkHttps.post(mGson.toJson(onBean), callback);
    }
    /**
     * 积分兑换
     */
    @Override
    public void exchangIntergral(String mID, String mPoints, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1117"+date);
        // mPoints stays a string and is not parsed or range-checked before sending.
        ExchangeIntergral0nBean onBean = new ExchangeIntergral0nBean("1117",sign,date,mID,mPoints);
        OkHttps.post(mGson.toJson(onBean), callback);
    }

}
