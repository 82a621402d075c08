/*
 * Requests agent benefit data by signing the MD5 of "1123" followed by the current timestamp,
 * wrapping the sign, the date, the agent number and the flag in a bean, and posting the bean's
 * Gson JSON through OkHttps.post.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentBenefitOnBean;
import com.brivolix.huixinfu.mvp.contract.PosBusinessFragmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class PosBusinessFragmentModel
        implements PosBusinessFragmentContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getAgentBenefitInfo(String mAgentNo, int flag, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1123" + date);
        // flag is sent as an int exactly as given and does not enter the sign.
        AgentBenefitOnBean bean = new AgentBenefitOnBean("1123", sign, date, mAgentNo, flag);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
