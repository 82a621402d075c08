/*
 * Posts a signed "1040" request for one agent's earnings between startTime and endTime. The time
 * strings pass into EarnRecordOnBean as given, with no parsing or checks here.
 */
package com.brivolix.huixinfu.mvp.model;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.EarnRecordOnBean;
import com.brivolix.huixinfu.mvp.contract.NewEarningRecordContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

public class NewEarningRecordModel implements NewEarningRecordContract.Model {

    Gson mGson= new Gson();

    @Override
    public void getEarningRecord(String agendId, String startTime, String endTime, HttpCallback httpCallback) {
        long mDate = EncryptionHelper.getDate();
        String mSign = EncryptionHelper.md5("1040" + mDate);
        EarnRecordOnBean earnRecordOnBean=new EarnRecordOnBean("1040",mSign,mDate,agendId,startTime,endTime);
        OkHttps.post(mGson.toJson(earnRecordOnBean),httpCallback);
    }

}
