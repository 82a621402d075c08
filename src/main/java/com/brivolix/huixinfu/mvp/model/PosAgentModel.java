/*
 * Posts two signed agent queries through OkHttps.post. Each one signs the MD5 of its code string
 * plus the current timestamp and serializes a bean with Gson. Replies go straight to the caller's
 * HttpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MyAgentOnBean;
import com.brivolix.huixinfu.bean.SignInOnBean;
import com.brivolix.huixinfu.mvp.contract.PosAgentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class PosAgentModel
        implements PosAgentContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getMyAgent(String mAdminAgentNo, String mAgentNo, String mAgentPhone, String mLel, int mIndex, int mCount, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1124" + date);
        // mIndex and mCount go into the bean unchanged, so the caller decides the paging. None of
        // the filter strings are part of the sign.
        MyAgentOnBean bean = new MyAgentOnBean("1124", sign, date, mAdminAgentNo, mAgentNo, mAgentPhone, mLel, mIndex, mCount);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void getMyAgentLevel(String mAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1125" + date);
        // SignInOnBean here carries only the agent number after the code, sign and date.
        SignInOnBean bean = new SignInOnBean("1125", sign, date, mAgentNo);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
