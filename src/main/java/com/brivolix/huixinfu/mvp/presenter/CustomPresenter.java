/*
 * Fetches one page of customer records for an id and a login id and feeds them to a
 * pull-to-refresh list. The reply's Data object supplies PageCount and Count as strings, plus a
 * list array whose elements the shared Gson converts to CustorOutBean one by one. The caller's
 * type is passed back with the results.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CustorOutBean;
import com.brivolix.huixinfu.mvp.contract.CustomContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPresenter extends CustomContract.Presenter {
    private  Gson mGson = new Gson();

    @Override
    public void getUserInfo(String id, int LoginId, int pageIndex, final int type, final PullToRefreshListView mListView) {
        mModel.getUserInfo(id, LoginId, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                // Refresh stops before the empty check, so it ends on every reply.
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(ok)) {
                    try {
                        JSONObject json = new JSONObject(ok);
                        // Data, nResul and sMessage are all read before the result is checked. A
                        // reply missing any of them throws into the catch, and neither the list
                        // nor the message reaches the view.
                        String Data = json.getString("Data");
                        String nResul = json.getString("nResul");
                        String sMessage = json.getString("sMessage");
                        // nResul is compared as the string "1". Android's org.json getString turns
                        // a numeric 1 into that text, so both 1 and "1" in the reply match.
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            JSONObject Datajson = new JSONObject(Data);
                            String PageCount = Datajson.getString("PageCount");
                            String Count = Datajson.getString("Count");
                            String list = "";
                            if (Datajson.has("list")) {
                                list = Datajson.getString("list");
                            }
                            JSONArray jsonarray = new JSONArray(list);
                            List<CustorOutBean> custorBeans = new ArrayList<CustorOutBean>();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                CustorOutBean custoBean = mGson.fromJson(jsonarray.getString(i), CustorOutBean.class);
                                custorBeans.add(custoBean);
                            }

                            mView.getUserInfoSuccess(PageCount, Count, custorBeans, type);


                        } else if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

}
