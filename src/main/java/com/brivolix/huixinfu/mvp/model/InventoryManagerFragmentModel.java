/*
 * Builds one signed inventory-list request and posts it as JSON. The caller's agentId, page and
 * pagesize go into an AgentInventoryOnBean beside the fixed code "1128", the value from
 * EncryptionHelper.getDate and an MD5 sign, and the reply reaches httpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentInventoryOnBean;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerFragmentCotract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class InventoryManagerFragmentModel implements InventoryManagerFragmentCotract.Model {

    Gson mGson = new Gson();

    @Override
    public void agentInventory(String agentId, int page, int pagesize, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        // The sign hashes the code followed directly by the date value with no separator, so a
        // date value of 42 gives md5("112842").
        String mSign = EncryptionHelper.md5("1128" + mDate);
        AgentInventoryOnBean agentInventoryOnBean = new AgentInventoryOnBean("1128", mSign, mDate, agentId, page, pagesize);
        OkHttps.post(mGson.toJson(agentInventoryOnBean), httpCallback);
    }
}
