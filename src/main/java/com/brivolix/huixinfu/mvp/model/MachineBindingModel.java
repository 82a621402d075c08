/*
 * Posts signed machine-binding and merchant requests, each as a MerchantOnBean serialized with the
 * shared Gson. Both methods sign the same code "1136" with the date value read at call time. They
 * differ only in the MerchantOnBean constructor they pick and the fields they pass.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MerchantOnBean;
import com.brivolix.huixinfu.mvp.contract.MachineBindingContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MachineBindingModel implements MachineBindingContract.Model {

    Gson mGson = new Gson();

    @Override
    public void machineBinding(String agentId, String map, String posId, final String qrcodeUrl, int level, final HttpCallback callback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1136" + mDate);
        MerchantOnBean merchantOnBean = new MerchantOnBean("1136", mSign, mDate, agentId, map, posId, qrcodeUrl, level);
        OkHttps.post(mGson.toJson(merchantOnBean), callback);
    }

    /**
     * Here level arrives as a String and categoryId is added, which selects the other
     * MerchantOnBean constructor. owner fills the position that agentId takes in machineBinding.
     */
    @Override
    public void merchantMerchant(String owner, String mapp, String serialNumber, String level, int categoryId, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1136" + mDate);
        MerchantOnBean merchantOnBean = new MerchantOnBean("1136", mSign, mDate, owner, mapp, serialNumber, level, categoryId);
        OkHttps.post(mGson.toJson(merchantOnBean), httpCallback);
    }

}
