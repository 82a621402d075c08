/*
 * Fetches profit data. It signs the MD5 of "1119" followed by the current timestamp, puts the
 * sign, the date, the agent number and the flag into a ProfitOnBean, and posts its Gson JSON
 * through OkHttps.post to the caller's callback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ProfitOnBean;
import com.brivolix.huixinfu.mvp.contract.ProfitFragmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ProfitFragmentModel
        implements ProfitFragmentContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getProfit(String mAgentNo, int flag, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1119" + date);
        ProfitOnBean bean = new ProfitOnBean("1119", sign, date, mAgentNo, flag);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
