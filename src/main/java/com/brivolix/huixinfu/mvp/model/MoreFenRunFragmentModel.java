/*
 * Serializes a caller-built FenRunDetailOnBean with Gson and posts it through OkHttps.post. No
 * date or sign is added here, so what the caller set in the bean is all that is sent.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MoreFenRunFragmentModel implements MoreFenRunFragmentContract.Model {

    Gson mGson= new Gson();

    @Override
    public void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean, HttpCallback httpCallback) {
        OkHttps.post(mGson.toJson(fenRunDetailOnBean),httpCallback);
    }

}
