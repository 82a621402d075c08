/*
 * Sends an HbOnBean request through the inherited model and splits the reply into two lists of
 * HbOutBean plus three totals for the view. The loading view is shown before the request and
 * dismissed first in both callbacks. Parsing reads totalCount, activeCount and noActiveCount from
 * Data, then the activateCount and noActivateCount arrays from Data.data.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.HbOnBean;
import com.brivolix.huixinfu.bean.HbOutBean;
import com.brivolix.huixinfu.mvp.contract.FanXianContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FanXianPresenter extends FanXianContract.Presenter {

    Gson mGson=new Gson();
    @Override
    public void getHbData(HbOnBean hbOnBean) {
        mView.showLoadingView();
        mModel.getHbData(hbOnBean, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json=new JSONObject(ok);
                        int nResul=json.getInt("nResul");
                        if (nResul==1){//成功
                             // Both lists are created before parsing, so each array fills its own
                             // list. An empty array leaves its list empty rather than null.
                             ArrayList<HbOutBean> outacList=new ArrayList<HbOutBean>();
                             ArrayList<HbOutBean> outnoList=new ArrayList<HbOutBean>();
                            String Data=json.getString("Data");
                            JSONObject Data_json=new JSONObject(Data);
                            // The three totals are read as integers from Data itself and are not
                            // derived from the array lengths.
                            int totalCount = Data_json.getInt("totalCount");
                            int activeCount=Data_json.getInt("activeCount");
                            int noActiveCount=Data_json.getInt("noActiveCount");
                            String data=Data_json.getString("data");
                            JSONObject date_json=new JSONObject(data);
                            // Despite the Count suffix, these keys hold JSON arrays of records.
                            // Each is read as text and parsed again with JSONArray.
                            String activateCount =date_json.getString("activateCount");
                            String noActivateCount = date_json.getString("noActivateCount");
                            JSONArray ac=new JSONArray(activateCount);
                            JSONArray noac=new JSONArray(noActivateCount);
                                for(int i=0;i<ac.length();i++){
                                    HbOutBean hbOutBean=mGson.fromJson(ac.getString(i),HbOutBean.class);
                                    outacList.add(hbOutBean);
                                }
                                for (int i=0;i<noac.length();i++){
                                    HbOutBean hbOutBean=mGson.fromJson(noac.getString(i),HbOutBean.class);
                                    outnoList.add(hbOutBean);
                                }
                            // A missing key or a non-integer total throws into the catch, so the
                            // view gets either all five values or nothing.
                            mView.getHbDataSuccess(totalCount,activeCount,noActiveCount,outacList,outnoList);

                        }else {
                            String sMessage=json.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
