/*
 * Serializes a bean the caller has already built and posts it through OkHttps.post.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.RealUpOnBean;
import com.brivolix.huixinfu.mvp.contract.RealName2Contract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class RealName2Model
        implements RealName2Contract.Model {

    Gson mGson = new Gson();

    @Override
    public void updateSingle(RealUpOnBean bean, HttpCallback callback) {
        // No date or sign is added here. The JSON holds only the fields the caller set on the
        // bean.
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
