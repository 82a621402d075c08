/*
 * Lists callback records by posting a signed CallBackOnBean as JSON through OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.CallBackOnBean;
import com.brivolix.huixinfu.mvp.contract.CallBackFragmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class CallBackRecordFragmentModel implements CallBackFragmentContract.Model {
    Gson mGson = new Gson();

    @Override
    public void downPickRecord(String mID, int typeStatus, int type, int size, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1134"+date);
        // Identical to CallBackModel.downPickRecord except for the request code used in both the
        // signature and the bean.
        CallBackOnBean onBean = new CallBackOnBean("1134",sign,date,mID,typeStatus,type,size);
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
