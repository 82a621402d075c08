/*
 * Builds signed JSON requests for adding and editing a merchant address and posts them through
 * OkHttps, which reports the result on the given callback. Each method takes a fresh timestamp,
 * signs it with its own request code and wraps the address in the matching bean.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AddressOnBean;
import com.brivolix.huixinfu.bean.EditAddressOnBean;
import com.brivolix.huixinfu.mvp.contract.AddEditAddressContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class AddEditAddressModel implements AddEditAddressContract.Model {
    Gson mGson=new Gson();
    @Override
    public void getAddAddress(AddressOnBean.MerchantAdress adress, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        // The md5 input is the code string followed by the date's decimal digits, so a date of 5
        // would sign "10935".
        String sign = EncryptionHelper.md5("1093"+date);
       AddressOnBean addressOnBean = new AddressOnBean("1093",sign,date,adress);
        OkHttps.post(mGson.toJson(addressOnBean),callback);

    }

    @Override
    public void editAdress(EditAddressOnBean.MerchantAdress adress, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1095"+date);
        EditAddressOnBean addressOnBean = new EditAddressOnBean("1095",sign,date,adress);
        OkHttps.post(mGson.toJson(addressOnBean),callback);
    }
}
