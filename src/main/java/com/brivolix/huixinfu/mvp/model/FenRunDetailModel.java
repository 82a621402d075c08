/*
 * Posts a caller-built FenRunDetailOnBean as JSON through OkHttps, adding no code, signature or
 * timestamp of its own.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.mvp.contract.FenRunDetailContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class FenRunDetailModel implements FenRunDetailContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getFenRunInfo(FenRunDetailOnBean onBean, HttpCallback callback) {
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
