/*
 * Covers two kinds of request. getBussiList and getGit pass a URL and body the caller has already
 * built to PosOkHttp.post. getDiscountQuan signs the MD5 of "1019" plus the current timestamp into
 * a PosOnBean and posts its Gson JSON through OkHttps.post.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.PosOnBean;
import com.brivolix.huixinfu.mvp.contract.ShengHqContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.PosOkHttp;

import okhttp3.RequestBody;

public class ShengHqModel
        implements ShengHqContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getBussiList(String mUrl, RequestBody mBody, HttpCallback callback) {
        // The URL and body reach PosOkHttp untouched, and no sign or date is added. getGit below
        // does the same.
        PosOkHttp.post(mUrl, mBody, callback);
    }

    @Override
    public void getGit(String mUrl, RequestBody mBody, HttpCallback callback) {
        PosOkHttp.post(mUrl, mBody, callback);
    }

    //查看是否有优惠券
    @Override
    public void getDiscountQuan(String mUserID, String mAgentNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1019" + date);
        // mUserID and mAgentNo fill the two slots after date in PosOnBean, with the code string
        // "1019".
        PosOnBean bean = new PosOnBean("1019", sign, date, mUserID, mAgentNo);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
