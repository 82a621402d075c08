/*
 * Serializes the caller's prebuilt request bean with Gson and posts it unchanged through OkHttps,
 * adding no type, key or time fields here, and passes the reply to the callback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ZHOnBean;
import com.brivolix.huixinfu.mvp.contract.ZhContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ZhModel implements ZhContract.Model{
    Gson mGson = new Gson();

    @Override
    public void getZhInfo(ZHOnBean zhOnBean, HttpCallback callback) {
        String post = mGson.toJson(zhOnBean);
        OkHttps.post(post,callback);
    }


}
