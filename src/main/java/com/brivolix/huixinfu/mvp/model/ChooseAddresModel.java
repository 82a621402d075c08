/*
 * Lists merchant addresses, deletes them and sets the default one. Each request is a signed JSON
 * bean with a fresh timestamp, posted through OkHttps. Listing and default selection are keyed by
 * merchant ID, while deletion sends only the address id.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.DefaultAdressOnBean;
import com.brivolix.huixinfu.bean.DeleteOnBean;
import com.brivolix.huixinfu.bean.GetAddressOnBean;
import com.brivolix.huixinfu.mvp.contract.ChooseAddressContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ChooseAddresModel implements ChooseAddressContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getAddress(String mMechantId, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1096" + date);
        GetAddressOnBean onBean = new GetAddressOnBean("1096", sign, date, mMechantId);
        OkHttps.post(mGson.toJson(onBean), callback);
    }

    @Override
    public void getDeletAddress(String id, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1094" + date);
        // Nothing on this side ties the id to a merchant; only the address id is sent.
        DeleteOnBean onBean = new DeleteOnBean("1094", sign, date, id);
        OkHttps.post(mGson.toJson(onBean), callback);
    }

    @Override
    public void getDefaultAddress(String mMechantId, String id, String mType, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1097" + date);
        // mType is passed through unchanged alongside both IDs, and its accepted values are not
        // checked here.
        DefaultAdressOnBean onBean = new DefaultAdressOnBean("1097", sign, date, mMechantId, id,mType);
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
