/*
 * Sends three server requests, each shaped the same way: read EncryptionHelper.getDate() once,
 * hash a request code joined with it into a key, and wrap code, key, time and the caller's values
 * in a bean. The bean is serialised by the shared Gson and posted through OkHttps.post. The
 * caller's HttpCallback receives the result.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunYueOnBean;
import com.brivolix.huixinfu.bean.TiXianNoticeOnBean;
import com.brivolix.huixinfu.bean.TiXianOnBean;
import com.brivolix.huixinfu.mvp.contract.TixianContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class TixianModel implements TixianContract.Model {
    /**
     * Shared by all three methods and package-visible, unlike the private Gson in
     * TaskRedPacketModel.
     */
    Gson mGson = new Gson();
    @Override
    public void getTixian(String UserId,String Amount,String type, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        // The same time is both hashed and sent, so getDate() is called only once.
        String key = EncryptionHelper.md5("1038" + time);
        // UserId, Amount and type pass through unchecked. Gson leaves null fields out of the JSON
        // by default.
        TiXianOnBean tixianOnBean = new TiXianOnBean("1038", key, time, UserId, Amount, type);
        String json = mGson.toJson(tixianOnBean);
        OkHttps.post(json,callback);
    }

    @Override
    public void getProfit(String AgentID, String UserId, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        String key = EncryptionHelper.md5("1039" + time);
        // AgentID is taken from the caller here rather than read from APPConfig.
        FenRunYueOnBean fenrunyueOnBean = new FenRunYueOnBean("1039", key, time, AgentID, UserId);
        String json = mGson.toJson(fenrunyueOnBean);
        OkHttps.post(json,callback);
    }

    @Override
    public void getTixianNotice(String SoftID, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        String key = EncryptionHelper.md5("1146" + time);
        // Besides code, key and time, only SoftID is sent.
        TiXianNoticeOnBean tiXianNoticeOnBean = new TiXianNoticeOnBean("1146", key, time, SoftID);
        String json = mGson.toJson(tiXianNoticeOnBean);
        OkHttps.post(json, callback);
    }
}
