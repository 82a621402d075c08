/*
 * Sends the login request. Username, password, city, city code and MAC are packed with the static
 * APPConfig.AgentID into a LoginOnBean signed over code "1003", then posted as JSON to
 * httpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.LoginOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.NewLoginContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class NewLoginModel implements NewLoginContract.Model {

    Gson mGson = new Gson();

    @Override
    public void login(String userName, String pwd, String city, String cityCode, String mac, int action, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        // A date value of 42 signs md5("100342").
        String lodinSign = EncryptionHelper.md5("1003" + mDate);
        LoginOnBean loginOnBean = new LoginOnBean("1003", lodinSign, mDate, userName, pwd, city, cityCode, mac, APPConfig.AgentID);
        OkHttps.post(mGson.toJson(loginOnBean), httpCallback);
    }

}
