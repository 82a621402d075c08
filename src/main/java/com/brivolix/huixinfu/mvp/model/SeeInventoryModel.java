/*
 * Requests an agent's inventory one page at a time. It signs the MD5 of "1135" followed by the
 * current timestamp, packs the agent number, index and count into a SeeInventoryOnBean, and posts
 * its Gson JSON through OkHttps.post.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.SeeInventoryOnBean;
import com.brivolix.huixinfu.mvp.contract.SeeInventoryContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class SeeInventoryModel
        implements SeeInventoryContract.Model {

    Gson mGson = new Gson();

    @Override
    public void seeInventory(String mAgentNo, int mIndex, int mCount, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1135" + date);
        // mIndex and mCount go out as given, so the caller controls which page is sent and how
        // large it is.
        SeeInventoryOnBean bean = new SeeInventoryOnBean("1135", sign, date, mAgentNo, mIndex, mCount);
        OkHttps.post(mGson.toJson(bean), callback);
    }
}
