/*
 * Sends three requests through OkHttps.post as Gson JSON. getBankInfo and getUserInfo each build a
 * signed bean from the MD5 of their code string followed by the current timestamp. commitInfo
 * forwards a bean the caller has already filled in.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.GetUserInfoOnBean;
import com.brivolix.huixinfu.bean.RealInfoOnBean1;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mvp.contract.RealNameTxtContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class RealNameTxtModel
        implements RealNameTxtContract.Model {

    Gson mGson = new Gson();

    //获取银行列表
    @Override
    public void getBankInfo(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1006" + date);
        // This PlaceBean constructor takes only the code, the sign and the date, so no user id is
        // sent with this request.
        PlaceBean bean = new PlaceBean("1006", sign, date);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void commitInfo(RealInfoOnBean1 bean, HttpCallback callback) {
        // Nothing is stamped or signed here. Whatever date and sign the caller put into the bean
        // are sent unchanged.
        OkHttps.post(mGson.toJson(bean), callback);
    }

    @Override
    public void getUserInfo(String userId, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1017" + date);
        // GetUserInfoOnBean puts date before userId, unlike the PhotoBean used with the same code
        // string elsewhere.
        GetUserInfoOnBean bean = new GetUserInfoOnBean("1017", sign, date, userId);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
