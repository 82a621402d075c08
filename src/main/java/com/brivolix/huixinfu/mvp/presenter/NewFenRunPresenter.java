/*
 * Loads two paged lists, one chosen by a type and one by coupon flags; both results reach the view
 * as CouponsOutBean.DataList items through getFenRunInfoSuccess. Each call shows the loading view,
 * and both callbacks first complete the list's refresh and dismiss the indicator. On nResul 1 the
 * "Data" string is parsed as an object holding a "list" array and an integer "pageCount". Any
 * other nResul shows "sMessage", and every exception in parsing ends in one fixed failure toast.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CouponsOutBean;
import com.brivolix.huixinfu.mvp.contract.NewFenRunContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewFenRunPresenter extends NewFenRunContract.Presenter {
    /**
     * Converts each element of the "list" array into a DataList item; it is shared by both
     * methods.
     */
    Gson mGson = new Gson();

    @Override
    public void getFenRunInfos(String url, final int type, final PullToRefreshListView lv, final int page) {
        mView.showLoadingView();
        mModel.getFenRunInfos(url, type, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                lv.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                lv.onRefreshComplete();
                mView.dismissLoadingView();
                // The try also covers the emptiness check. Any parse or Gson failure is reported
                // with a toast after the indicators have been reset.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int nresul = jsonObject.getInt("nResul");
                        if (nresul == 1) {
                            String data = jsonObject.getString("Data");
                            // An empty "Data" gives no callback and no toast, so the view keeps
                            // whatever rows it already shows.
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<CouponsOutBean.DataList> dataList = new ArrayList<>();
                                JSONObject jsonObject1 = new JSONObject(data);

                                String list = jsonObject1.getString("list");
                                JSONArray jsonArray = new JSONArray(list);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CouponsOutBean.DataList dataList1 = mGson.fromJson(jsonArray.getString(i), CouponsOutBean.DataList.class);
                                    dataList.add(dataList1);
                                }
                                // getInt throws when "pageCount" is missing, so a reply without it
                                // loses the already parsed list and shows the failure toast
                                // instead.
                                int pageCount = jsonObject1.getInt("pageCount");
                                mView.getFenRunInfoSuccess(pageCount, dataList, page);
                            }
                        } else {
                            // A failure reply with no "sMessage" key throws here, so the fixed
                            // failure toast appears in place of a server message.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast("获取信息失败");
                }
            }
        });

    }

    @Override
    public void getCouponsInfo(String url, final int myCoupons, int canExchange, final PullToRefreshListView lv, final int refreshType) {
        mView.showLoadingView();


        mModel.getCouponsInfo(url, myCoupons, canExchange, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                lv.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                lv.onRefreshComplete();
                mView.dismissLoadingView();

                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<CouponsOutBean.DataList> dataList = new ArrayList<>();
                                JSONObject jsonObject1 = new JSONObject(data);

                                String list = jsonObject1.getString("list");
                                JSONArray jsonArray = new JSONArray(list);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CouponsOutBean.DataList dataList1 = mGson.fromJson(jsonArray.getString(i), CouponsOutBean.DataList.class);
                                    dataList.add(dataList1);
                                }
                                // As above, a missing "pageCount" discards the list and falls
                                // through to the fixed failure toast.
                                int pageCount = jsonObject1.getInt("pageCount");
                                mView.getFenRunInfoSuccess(pageCount, dataList, refreshType);
                            }
                        } else {
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast("获取信息失败");
                }
            }
        });

    }
}
