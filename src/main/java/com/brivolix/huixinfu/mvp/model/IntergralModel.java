/*
 * Posts a caller-built IntergralDetailsOnBean as JSON through OkHttps, the same way
 * HttpsWebModel.getIntergralDetails does, adding nothing of its own.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.mvp.contract.IntergralContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class IntergralModel implements IntergralContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback callback) {
        OkHttps.post(mGson.toJson(onBean), callback);
    }

}
