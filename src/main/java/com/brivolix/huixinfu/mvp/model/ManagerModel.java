/*
 * Fetches manager configuration with a signed "1092" request. Unlike the other models,
 * getManagerInfo takes no agent argument. The agent id comes from the static APPConfig.AgentID,
 * read at call time, so whatever that field holds then is what gets sent.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ManagerConfigOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.ManagerContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ManagerModel implements ManagerContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getManagerInfo(HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1092"+mDate);

        ManagerConfigOnBean managerConfigOnBean = new ManagerConfigOnBean("1092",mSign,mDate,APPConfig.AgentID);
        OkHttps.post(mGson.toJson(managerConfigOnBean), httpCallback);
    }
}
