/*
 * Wraps two signed JSON requests about machine binding: a paged detail query filtered by trno and
 * checkstate, and an action that posts a status and remark for one trno. Each call reads the date
 * value once, so the bean and the MD5 sign over its code ("1137" or "1138") share that value.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MachineBindDetailOnBean;
import com.brivolix.huixinfu.bean.MachineBindOnBean;
import com.brivolix.huixinfu.mvp.contract.MachineStateFrgmentContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class MachineStateFrgmentModel implements MachineStateFrgmentContract.Model {

    Gson mGson= new Gson();

    @Override
    public void machineBindDetail(String agentId, String trno, int checkstate, int page, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1137" + mDate);
        MachineBindDetailOnBean machineBindDetailOnBean=new MachineBindDetailOnBean("1137",mSign,mDate,agentId,trno,checkstate,page);
        OkHttps.post(mGson.toJson(machineBindDetailOnBean),httpCallback);

    }

    @Override
    public void machineBind(String trno, String status, String remark, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        // machineBind takes no agentId; the request carries only trno, status and remark beside
        // the code, sign and date fields.
        String mSign = EncryptionHelper.md5("1138" + mDate);
        MachineBindOnBean machineBindOnBean=new MachineBindOnBean("1138",mSign,mDate,trno,status,remark);
        OkHttps.post(mGson.toJson(machineBindOnBean),httpCallback);
    }


}
