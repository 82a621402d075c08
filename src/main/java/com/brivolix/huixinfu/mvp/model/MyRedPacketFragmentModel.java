/*
 * Requests a page of red packets for an agent and state with a signed "1105" JSON call through
 * OkHttps.post, reporting to httpCallback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.RedPacketOnBean;
import com.brivolix.huixinfu.mvp.contract.MyRedPacketFragmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MyRedPacketFragmentModel implements MyRedPacketFragmentContract.Model {

    Gson mGson= new Gson();

    @Override
    public void getRedPacket(String agentId,String state, int page, int size, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1105" + mDate);
        // page and size become strings before going into the bean, so page 3 and size 10 are sent
        // as "3" and "10".
        RedPacketOnBean redPacketOnBean= new RedPacketOnBean("1105",mSign,mDate,agentId,state,page+"",size+"");
        OkHttps.post(mGson.toJson(redPacketOnBean),httpCallback);
    }

}
