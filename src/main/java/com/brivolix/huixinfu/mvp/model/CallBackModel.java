/*
 * Handles machine callback requests: listing lower-level callback records, fetching one machine's
 * details by mchtNo, and submitting a callback with a remark. Each call signs its own code with a
 * fresh timestamp and wraps the arguments in a bean. The JSON is then posted through OkHttps to
 * the shared callback.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.CallBackOnBean;
import com.brivolix.huixinfu.bean.CheckMachineDetailOnBean;
import com.brivolix.huixinfu.bean.MachineCallBackOnBean;
import com.brivolix.huixinfu.mvp.contract.CallBackContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class CallBackModel implements CallBackContract.Model {
    Gson mGson = new Gson();
    /**
     * 下级机具回退列表
     */
    @Override
    public void downPickRecord(String mID, int typeStatus, int type, int size, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1131"+date);
        // CallBackRecordFragmentModel uses the same CallBackOnBean shape and differs only in its
        // request code.
        CallBackOnBean onBean = new CallBackOnBean("1131",sign,date,mID,typeStatus,type,size);
        OkHttps.post(mGson.toJson(onBean), callback);
    }

    @Override
    public void checkMachineDetails(String mchtNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1133"+date);
        CheckMachineDetailOnBean onBean = new CheckMachineDetailOnBean("1133",sign,date,mchtNo);
        OkHttps.post(mGson.toJson(onBean), callback);
    }



    @Override
    public void machineCallBack(String mID, String mchtNo, String remak, HttpCallback callback) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1132"+date);
       // The remark and both IDs are forwarded as given; empty or null values are not checked
       // here.
       MachineCallBackOnBean onBean = new MachineCallBackOnBean("1132",sign,date,mID,mchtNo,remak);
        OkHttps.post(mGson.toJson(onBean), callback);
    }
}
