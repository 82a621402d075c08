/*
 * Fetches user info for a merchant by posting a signed PhotoBean as JSON through OkHttps.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mvp.contract.HideContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class HideModel implements HideContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getUserInfo(String mMerchantId, int queryType, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1017"+date);
        // PhotoBean's constructor takes the merchant ID before the timestamp, unlike the code,
        // sign, date order of the other request beans.
        PhotoBean photoBean = new PhotoBean("1017", sign,mMerchantId,date);
        OkHttps.post(mGson.toJson(photoBean), callback);
    }
}
