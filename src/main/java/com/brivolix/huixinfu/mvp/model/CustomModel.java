/*
 * Fetches user info for a merchant by posting a signed CustomOnBean as JSON through OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.CustomOnBean;
import com.brivolix.huixinfu.mvp.contract.CustomContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class CustomModel implements CustomContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String mMerchantId, int type, int count, HttpCallback callback) {


        try {
            long date = EncryptionHelper.getDate();
            String sign = EncryptionHelper.md5("1091" + date);
            // type and count become decimal strings before going into the bean, so 2 and 10 are
            // sent as "2" and "10". Any exception is printed and swallowed, leaving the callback
            // uncalled.
            CustomOnBean onBean = new CustomOnBean("1091", sign, date, mMerchantId,""+type,""+count);
            OkHttps.post(mGson.toJson(onBean), callback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
