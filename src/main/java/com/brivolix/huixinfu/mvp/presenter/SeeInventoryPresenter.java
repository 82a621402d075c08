/*
 * Pages through a user's inventory for a pull-to-refresh list. The model receives the offset and
 * page size, and the nested Data object in the reply supplies a "data" array of items plus page
 * and count totals. The list's refresh spinner is stopped in both callbacks, and no loading view
 * is shown. The caller's type is handed back with the results untouched.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.SeeInventoryOutBean;
import com.brivolix.huixinfu.mvp.contract.SeeInventoryContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeeInventoryPresenter extends SeeInventoryContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void seeInventory(String userId, final int offset, final int pageSize, final PullToRefreshListView listView, final int type) {
        mModel.seeInventory(userId, offset, pageSize, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Stopped before parsing so the spinner ends even if the reply is malformed.
                listView.onRefreshComplete();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        int nResult = object.getInt("nResul");
                        if (nResult == 1 && object.has("Data")) {
                                String data = object.getString("Data");
                                JSONObject object1 = new JSONObject(data);
                                ArrayList<SeeInventoryOutBean> mList = new ArrayList<>();
                                String dataObject = object1.getString("data");
                                JSONArray mArray = new JSONArray(dataObject);
                                for (int i = 0; i < mArray.length(); i++) {
                                    // Each array element is taken back as JSON text and mapped by
                                    // Gson into one SeeInventoryOutBean, keeping the server's
                                    // order.
                                    SeeInventoryOutBean bean = mGson.fromJson(mArray.getString(i), SeeInventoryOutBean.class);
                                    mList.add(bean);
                                }
                                // All four counts must be present as integers; if any is missing,
                                // getInt throws, the list already built is dropped, and the view
                                // receives nothing.
                                int pages = object1.getInt("pageCount");
                                int total = object1.getInt("totalCount");
                                int total1 = object1.getInt("activeCount");
                                int total2 = object1.getInt("waitActiveCount");

                                // The arguments go in this order: page count, total count, active
                                // count, count waiting for activation, then the list and the type.
                                mView.seeInventorySucess(pages, total, total1, total2, mList, type);
                            } else {
                                // Any other reply (a failure, or nResul 1 without "Data") toasts
                                // its message.
                                String msg = object.getString("sMessage");
                                if (!TextUtils.isEmpty(msg)) {
                                    mView.showToast(msg);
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
