/*
 * Posts a signed request with code "1090" and the given agentId, serialized from a ManagerOnBean
 * with this model's private Gson.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ManagerOnBean;
import com.brivolix.huixinfu.mvp.contract.ManagerFragmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class ManagerFragmentModel implements ManagerFragmentContract.Model {

    private Gson mGson = new Gson();

    /**
     * 是否支持管理系统
     * */
    @Override
    public void loginManger(String agentId, HttpCallback httpCallback) {
        // Any exception thrown while building or posting is printed and swallowed, and
        // httpCallback then gets no call at all.
        try {
            long mDate = EncryptionHelper.getDate();
            String mSign = EncryptionHelper.md5("1090"+mDate);

            ManagerOnBean managerOnBean = new ManagerOnBean("1090",mSign,mDate,agentId);
            OkHttps.post(mGson.toJson(managerOnBean), httpCallback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
