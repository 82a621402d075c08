/*
 * Posts a caller-built MyRateOnBean as JSON through OkHttps.post. This model adds no sign or date,
 * so the bean is sent exactly as the caller filled it.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MyRateOnBean;
import com.brivolix.huixinfu.mvp.contract.MyRataContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MyRataModel implements MyRataContract.Model {

    Gson mGson= new Gson();

    @Override
    public void getRate(MyRateOnBean myRateOnBean, HttpCallback httpCallback) {
        OkHttps.post(mGson.toJson(myRateOnBean),httpCallback);
    }

}
