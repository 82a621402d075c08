/*
 * Serializes a caller-built BillOnBean to JSON and posts it through OkHttps. No code, signature or
 * timestamp is added here, so the bean is sent as given.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.BillOnBean;
import com.brivolix.huixinfu.mvp.contract.BillContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class BillModel implements BillContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getBillInfo(BillOnBean onBean, HttpCallback callback) {
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
