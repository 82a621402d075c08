/*
 * Loads one page of return records, selected by a status code, for a pull-to-refresh list. The
 * model is called with the date, the paging values and the status. The callback stops the refresh,
 * walks the reply down to Data.data, and converts each element into a CallBackRecordOutBean with
 * the shared Gson. It then passes the list, the page count and the caller's type to the view.
 * Server messages are toasted when Data is missing, and transport errors when they are non-empty.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CallBackRecordOutBean;
import com.brivolix.huixinfu.mvp.contract.CallBackFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallBackRecordFragmentPresenter extends CallBackFragmentContract.Presenter {
    Gson mGson=new Gson();
    @Override
    public void downPickRecord(String dateTime, int pageIndex, int pageSize, int status,
                               final PullToRefreshListView listView, final int type) {
        mModel.downPickRecord(dateTime, pageIndex, pageSize, status, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                // Called before the try, so the refresh animation stops on every reply, even one
                // that is empty or fails to parse.
                listView.onRefreshComplete();
                try {
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        // If nResul is anything but 1, no branch runs and the view is not told.
                        // The sMessage toast is reached only for nResul 1 without Data.
                        if (nResul == 1) {//成功
                            if (json.has("Data")){
                                String data=json.getString("Data");
                                JSONObject js=new JSONObject(data);
                                ArrayList<CallBackRecordOutBean> callBackRecordOutBeen=new ArrayList<>();
                                String data_item=js.getString("data");
                                JSONArray jsonArray=new JSONArray(data_item);
                                    for(int i=0;i<jsonArray.length();i++){
                                        CallBackRecordOutBean CallBackRecordOutBean=mGson.fromJson(jsonArray.getString(i),CallBackRecordOutBean.class);
                                        callBackRecordOutBeen.add(CallBackRecordOutBean);
                                    }
                                // pageCount must be an integer. If it is absent, getInt throws
                                // into the catch and the list already built is discarded.
                                int pageCount=js.getInt("pageCount");
                                mView.downPickRecordSuucess(pageCount,callBackRecordOutBeen,type);
                            }else {
                                String sMessage=json.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)){
                                    mView.showToast(sMessage);
                                }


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
