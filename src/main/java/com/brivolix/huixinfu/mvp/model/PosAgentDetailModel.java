/*
 * Sends three agent-related requests. Each one reads a timestamp, signs the MD5 of its code string
 * followed by that timestamp, packs its arguments into a bean and posts the bean's Gson JSON
 * through OkHttps.post. Results come back only through the HttpCallback, and the only state the
 * class keeps is its Gson instance.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentLevelInfoOnBean;
import com.brivolix.huixinfu.bean.SetAgentLevelOnBean;
import com.brivolix.huixinfu.bean.VipOnBean;
import com.brivolix.huixinfu.mvp.contract.PosAgentDetailContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class PosAgentDetailModel
        implements PosAgentDetailContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getAgentLevelInfo(String mAgentNo, String mAdminAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1126" + date);
        AgentLevelInfoOnBean bean = new AgentLevelInfoOnBean("1126", sign, date, mAgentNo, mAdminAgentNo);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void setAgentLevel(String mAgentNo, String mAdminAgentNo, String mAgentLel, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1127" + date);
        // mAgentLel is passed unchanged after the two agent numbers, in the order the bean
        // constructor takes them.
        SetAgentLevelOnBean bean = new SetAgentLevelOnBean("1127", sign, date, mAgentNo, mAdminAgentNo, mAgentLel);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void setVip(String mAgentNo, String mUserID, int flag, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1141" + date);
        // flag goes into the bean as an int next to both ids. As in the other methods, the sign
        // covers only the code string and the date, not these values.
        VipOnBean bean = new VipOnBean("1141", sign, date, mAgentNo, mUserID, flag);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
