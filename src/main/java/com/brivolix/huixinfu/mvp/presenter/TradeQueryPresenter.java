/*
 * Runs a paged trade query and hands one page to the view. The callback expects nResul equal to 1
 * and a Data object holding a data array of records, plus pageCount and sumTransMoeny. Each record
 * is mapped with Gson into TradeQueryOutBean. The type argument is not sent to the model; it is
 * handed back unchanged with the results. The pull-to-refresh list is completed in both callbacks.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.mvp.contract.TradeQueryContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeQueryPresenter extends TradeQueryContract.Presenter{
    Gson mGson = new Gson();
    @Override
    public void tradeQuery(String merchantNo, final String tradeType, String startTime, final String endTime,final int currentPage, int pageSize, final PullToRefreshListView listView, final int type) {
        // No loading view is shown; the pull-to-refresh control is the only progress indicator.
        mModel.tradeQuery(merchantNo, tradeType, startTime, endTime, currentPage, pageSize, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                // Inside the try but run first, so the refresh indicator stops even when the body
                // is empty or fails to parse.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(json)){
                    JSONObject jsonObject = new JSONObject(json);
                    int nResul = jsonObject.getInt("nResul");
                    // Any value other than 1 ends the callback with no toast. Only a success
                    // result without Data shows sMessage.
                    if (nResul == 1){
                        if (jsonObject.has("Data")){
                            String data = jsonObject.getString("Data");
                            JSONObject dataObject = new JSONObject(data);
                            ArrayList<TradeQueryOutBean> arrayList = new ArrayList<>();
                            String data1 = dataObject.getString("data");
                            // data is read as text and parsed again, so it may arrive either as a
                            // JSON array or as a string that holds one.
                            JSONArray array = new JSONArray(data1);
                            for (int i = 0;i < array.length(); i++){
                                arrayList.add(mGson.fromJson(array.getString(i), TradeQueryOutBean.class));
                            }
                            int pageCount = dataObject.getInt("pageCount");
                            // The key is read exactly as sumTransMoeny and passed on as text. If
                            // it or pageCount is missing, the read throws and the whole page is
                            // dropped.
                            String sumTransMoeny = dataObject.getString("sumTransMoeny");
                            // type is the caller's own value, returned unchanged alongside the
                            // page.
                            mView.tradeQuerySucess(pageCount,sumTransMoeny,arrayList,type);
                        }else {
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }

                }} catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }
            }
        });
    }
}
