/*
 * Requests agent data by posting a signed JSON AgentOnBean through OkHttps, with the result
 * delivered to the callback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.AgentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class AgentModel implements AgentContract.Model {
    Gson mGson=new Gson();
    @Override
    public void getAgent(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1061"+date);
        // Passes 3 as the last argument, where AgentDetailsModel passes 2 for the same request
        // code.
        AgentOnBean onBean = new AgentOnBean("1061", sign, date, APPConfig.AgentID,3);
        OkHttps.post(mGson.toJson(onBean),callback);
    }
}
