/*
 * Builds the JSON bodies for two red-packet requests and sends them with OkHttps.post, handing the
 * caller's HttpCallback straight through. Each method reads EncryptionHelper.getDate() once and
 * hashes a request code joined with that value into a token. It then packs the code, token and
 * time into a bean and serialises it with the shared Gson.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.GetRedPacketOnBean;
import com.brivolix.huixinfu.bean.TaskRedPacketOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.mvp.contract.TaskRedPacketContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class TaskRedPacketModel implements TaskRedPacketContract.Model {
    /**
     * One Gson instance is reused for every request.
     */
    private Gson mGson = new Gson();

    //获取任务接口
    @Override
    public void getTask(int needrebate, int rebatemoney, String deviceid, HttpCallback callback) {
        // Read once so the hashed value and the sent value match.
        long time = EncryptionHelper.getDate();
        // Joined as text: a time of 42 gives "110342" before hashing.
        String token = EncryptionHelper.md5("1103"+time);
        TaskRedPacketOnBean taskRedPacketOnBean = new TaskRedPacketOnBean("1103",token
                ,time, APPConfig.AgentID,1
                ,needrebate+"",rebatemoney+"",deviceid);
        String json = mGson.toJson(taskRedPacketOnBean);
        OkHttps.post(json,callback);
    }

    //获取红包接口
    @Override
    public void getRedPacket(String orderid, String deviceid, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        // Uses "1104" in both the hash input and the bean, the same way getTask uses "1103".
        String token = EncryptionHelper.md5("1104"+time);
        GetRedPacketOnBean getRedPacketOnBean = new GetRedPacketOnBean("1104",token,time,orderid,deviceid);
        String json = mGson.toJson(getRedPacketOnBean);
        OkHttps.post(json,callback);
    }
}
