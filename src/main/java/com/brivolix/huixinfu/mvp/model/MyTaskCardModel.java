/*
 * Posts a caller-built PosJiHuoOnBean as JSON through OkHttps.post. getData adds nothing, so any
 * sign or date comes only from the caller's bean.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.mvp.contract.MyTaskCardContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MyTaskCardModel  implements MyTaskCardContract.Model{

    private Gson mGson = new Gson();

    @Override
    public void getData(PosJiHuoOnBean posJiHuoOnBean, HttpCallback httpCallback) {
        OkHttps.post(mGson.toJson(posJiHuoOnBean), httpCallback);
    }
}
