/*
 * Posts a caller-built HbOnBean as JSON through OkHttps. No code, signature or timestamp is added
 * here, so the bean is sent exactly as given.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.HbOnBean;
import com.brivolix.huixinfu.mvp.contract.FanXianContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class FanXianModel implements FanXianContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getHbData(HbOnBean onBean, HttpCallback callback) {
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
