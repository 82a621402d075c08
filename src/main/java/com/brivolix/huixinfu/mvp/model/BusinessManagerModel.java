/*
 * Requests business manager data for a single ID by posting a signed SignInOnBean as JSON through
 * OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.SignInOnBean;
import com.brivolix.huixinfu.mvp.contract.BusinessManagerContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class BusinessManagerModel implements BusinessManagerContract.Model {

    Gson mGson = new Gson();

    @Override
    public void businessManager(String mID,HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1120" + date);
        // The bean carries only the code, signature, timestamp and ID, with no agent ID or paging
        // values.
        SignInOnBean onBean = new SignInOnBean("1120", sign, date, mID);
        OkHttps.post(mGson.toJson(onBean), callback);

    }
}
