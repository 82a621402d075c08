/*
 * Fetches one page of bill items plus a page count and transaction total. The loading view is
 * shown before the model call. Both callbacks then end the refresh on the passed
 * PullToRefreshListView and dismiss the loading view before reading the reply. The reply's Data is
 * itself a JSON object whose data field is the item array, so parsing goes two levels deep. isLuRu
 * passes through unchanged to getBillInfoSuccess.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.BillOnBean;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.mvp.contract.BillContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillPresenter extends BillContract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void getBillInfo(BillOnBean billOnBean, PullToRefreshListView listView, int isLuRu) {
        mView.showLoadingView();
        mModel.getBillInfo(billOnBean, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            String realResult = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(realResult)) {
                                ArrayList<MyBillOutBean.Item> itemArrayList = new ArrayList<>();
                                // Example: Data text
                                // {"data":[{..},{..}],"pageCount":3,"totalTransMoney":12.5} gives
                                // two items, pageCount 3 and total 12.5.
                                JSONObject jsb = new JSONObject(realResult);
                                String data = jsb.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyBillOutBean.Item item = mGson.fromJson(jsonArray.getString(i), MyBillOutBean.Item.class);
                                    itemArrayList.add(item);
                                }
                                int pageCount = jsb.getInt("pageCount");
                                double totalTransMoney = jsb.getDouble("totalTransMoney");
                                mView.getBillInfoSuccess(pageCount,totalTransMoney,itemArrayList, isLuRu);
                            } else {
                                // With empty Data the view still hears back, getting 0, 0 and a
                                // null list.
                                mView.getBillInfoSuccess(0,0,null, isLuRu);
                            }

                        } else {
                            // nResul other than 1 toasts sMessage. A missing sMessage throws into
                            // the catch, where only the trace is printed.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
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
