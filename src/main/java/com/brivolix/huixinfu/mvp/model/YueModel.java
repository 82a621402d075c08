/*
 * Builds requests that share one header pattern: a timestamp from EncryptionHelper, a key hashed
 * from the transaction type joined with that timestamp, and the type itself. getProfit wraps these
 * with the user and trade identifiers in a request bean and posts its Gson JSON through OkHttps to
 * the caller's callback.
 */
package com.brivolix.huixinfu.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunYueOnBean;
import com.brivolix.huixinfu.bean.TiXianOnBean;
import com.brivolix.huixinfu.mvp.contract.YueContract;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

import java.util.Map;

public class YueModel implements YueContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getProfit(String userGuid,String tradeNo, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        String transType= "1039";
        String transkey = EncryptionHelper.md5(transType + time);
        FenRunYueOnBean yueOnBean = new FenRunYueOnBean(transType,transkey,time,userGuid,tradeNo);
        OkHttps.post(mGson.toJson(yueOnBean),callback);
    }

    //提现
    @Override
    public void tiXian(TiXianOnBean tiXianOnBean, HttpCallback callback) {
        long time = EncryptionHelper.getDate();
        String transType= "1038";
        String transkey = EncryptionHelper.md5(transType + time);
        // The header values are kept as strings, so the numeric time is turned into its decimal
        // text before it is stored.
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType",transType);
        map.put("TransKey",transkey);
        map.put("TrasnTimeSpan",time+"");
        String s = mGson.toJson(tiXianOnBean);
    }

}
