/*
 * Sends a paged trade query. It takes a timestamp, derives a key from the type code and that
 * timestamp, packs both with the caller's filters and paging into a request bean, and posts the
 * bean's Gson JSON. The caller's callback receives the reply.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.TradeQueryOnBean;
import com.brivolix.huixinfu.mvp.contract.TradeQueryContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class TradeQueryModel implements TradeQueryContract.Model {
    Gson mGson = new Gson();
    @Override
    public void tradeQuery( String start, String end,  String orderId, String resultCode,int curPage,int pageSize, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        String transType="1139";
        // The key input is the plain string join of type and time, so a time of 42 makes the
        // hashed text "113942".
        String transkey = EncryptionHelper.md5(transType + time);
        TradeQueryOnBean queryOnBean = new TradeQueryOnBean(transType,transkey,time,start,end,orderId,resultCode,curPage,pageSize);
        OkHttps.post(mGson.toJson(queryOnBean),callback);
    }
}
