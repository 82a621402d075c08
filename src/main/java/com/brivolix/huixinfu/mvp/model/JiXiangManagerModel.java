/*
 * Posts one signed request for the agent's POS information. myposInfo reads the date value, signs
 * the fixed code "1122" plus that value with MD5, packs them with agentId into a SignInOnBean, and
 * sends its JSON through OkHttps.post to httpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.SignInOnBean;
import com.brivolix.huixinfu.mvp.contract.JiXiangManagerContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class JiXiangManagerModel  implements JiXiangManagerContract.Model{

    Gson mGson= new Gson();

    @Override
    public void myposInfo(String agentId, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1122" + mDate);
        SignInOnBean signInOnBean= new SignInOnBean("1122",mSign,mDate,agentId);
        OkHttps.post(mGson.toJson(signInOnBean),httpCallback);
    }

}
