/*
 * Builds the signed JSON requests for TabOneContract.Model. Each method reads a timestamp, signs
 * the MD5 of its code string followed by that timestamp, puts the sign, the date and its arguments
 * into a bean, and posts the bean's Gson JSON through OkHttps.post. Replies reach the caller only
 * through the HttpCallback. The shared Gson instance is the only state.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AddServiceUrlOnBean;
import com.brivolix.huixinfu.bean.BannerOnBean;
import com.brivolix.huixinfu.bean.IntergralOnBean;
import com.brivolix.huixinfu.bean.ProductionOnBean;
import com.brivolix.huixinfu.bean.SignInOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mvp.contract.TabOneContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class TabOneModel
        implements TabOneContract.Model {

    /**
     * All nine request methods reuse this one serializer.
     */
    Gson mGson = new Gson();

    //获取banner图
    @Override
    public void getBanner(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        // For example, a date of 42 gives md5("105742"). The date placed in the bean must be the
        // same value, so both come from the one getDate call above.
        String sign = EncryptionHelper.md5("1057" + date);
        BannerOnBean bean = new BannerOnBean("1057", sign, date, APPConfig.AgentID, 0);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    //查看用户信息
    @Override
    public void getUserInfo(String userId, int flag, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1017" + date);
        // PhotoBean takes userId before date, unlike the other beans here, which put date third.
        PhotoBean bean = new PhotoBean("1017", sign, userId, date);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    //获取消息列表
    @Override
    public void getMessage(String userId, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1028" + date);
        // The literal 1 and 10 are fixed here, so callers cannot change them.
        PlaceBean bean = new PlaceBean("1028", sign, userId, 1, 10, date, APPConfig.AgentID);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    //每日签到
    @Override
    public void getSigninInfo(String userId, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1114" + date);
        // SignInOnBean is also used by prepaidRefill and integralExchange. The three calls differ
        // only in the code string and in whether a user id or an agent number fills the last slot.
        SignInOnBean signIn = new SignInOnBean("1114", sign, date, userId);
        OkHttps.post(mGson.toJson(signIn), callback);
    }

    //获取商家收单地址
    @Override
    public void getUrl(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1110" + date);
        // The agent id comes from APPConfig, so the caller supplies only the callback.
        AddServiceUrlOnBean bean = new AddServiceUrlOnBean("1110", sign, date, APPConfig.AgentID);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    //确认签到
    @Override
    public void SureSign(String userId, String integral, String mType, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1115" + date);
        // integral and mType are sent as the strings given. Neither one is part of the sign.
        IntergralOnBean bean = new IntergralOnBean("1115", sign, date, userId, integral, mType);
        OkHttps.post(mGson.toJson(bean), callback);
    }

    //预付款充值
    @Override
    public void prepaidRefill(String mAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1149" + date);
        SignInOnBean signIn = new SignInOnBean("1149", sign, date, mAgentNo);
        OkHttps.post(mGson.toJson(signIn), callback);
    }

    //积分兑换
    @Override
    public void integralExchange(String mAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1145" + date);
        SignInOnBean signIn = new SignInOnBean("1145", sign, date, mAgentNo);
        OkHttps.post(mGson.toJson(signIn), callback);
    }

    //获取产品信息
    @Override
    public void getProduction(HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1098" + date);
        // The trailing "1" is fixed, so every product request sends the same value in that slot.
        ProductionOnBean bean = new ProductionOnBean("1098", sign, date, APPConfig.AgentID,"1");
        OkHttps.post(mGson.toJson(bean), callback);
    }


}
