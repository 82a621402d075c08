/*
 * Requests the production list by posting a signed ProductionOnBean as JSON through OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ProductionOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.GetPosContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class GetPosModel implements GetPosContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getProduction(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1098"+date);
        // The agent ID comes from APPConfig, and the last field is the fixed string "1" on every
        // call.
        ProductionOnBean onBean  = new ProductionOnBean("1098", sign, date, APPConfig.AgentID,"1");
        OkHttps.post(mGson.toJson(onBean),callback);
    }
}
