/*
 * Fetches earning records for a date and phone and passes the parsed page to the view. Unlike the
 * other requests shown, no loading view is shown or dismissed. On nResul 1 the "Data" string is
 * parsed again as a JSON object whose "RecommendPostCash" array becomes the record list. That list
 * is passed with the caller's type and the page count.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.EarnRecordOutBean;
import com.brivolix.huixinfu.mvp.contract.NewEarningRecordContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewEarningRecordPresenter extends NewEarningRecordContract.Presenter {
    Gson mGson = new Gson();

    /**
     * type is not sent to the model; it is only echoed back in every getEarningRecordSucess call.
     */
    @Override
    public void getEarningRecord(String url, String date, String phone, final int type) {
        mModel.getEarningRecord(url, date, phone, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        // Any nResul other than 1 produces no callback at all, so the view gets
                        // neither data nor a toast.
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<EarnRecordOutBean.RecommendPostCashBean> dataList = new ArrayList<>();

                                JSONObject jsonObject1 = new JSONObject(data);
                                String recommendPostCash = jsonObject1.getString("RecommendPostCash");
                                JSONArray jsonArray = new JSONArray(recommendPostCash);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Every element must parse; a single bad one throws a
                                    // JSONException or Gson exception. Only the JSONException is
                                    // caught below, and that path reports a null list.
                                    EarnRecordOutBean.RecommendPostCashBean recommendPostCashBean = mGson.fromJson(jsonArray.getString(i), EarnRecordOutBean.RecommendPostCashBean.class);
                                    dataList.add(recommendPostCashBean);
                                }

                                // PageCount is read after the list is built; if it is missing
                                // it is taken as 0 and the parsed records are still delivered.
                                int pageCount = jsonObject1.optInt("PageCount", 0);
                                mView.getEarningRecordSucess(dataList, type, pageCount);
                            } else {
                                // An empty "Data" string and a JSONException both report a null
                                // list with page count 0, so the view has to accept null.
                                mView.getEarningRecordSucess(null, type, 0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.getEarningRecordSucess(null, type, 0);
                    }
                }
            }
        });
    }
}
