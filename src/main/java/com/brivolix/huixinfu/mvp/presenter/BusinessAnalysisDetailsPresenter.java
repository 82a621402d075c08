/*
 * Requests one page of business-analysis records through the inherited model and passes the parsed
 * result to the view. The reply is parsed by hand with org.json down to Data.data, and the shared
 * Gson instance converts each element of that array into a BusinessAnalysisOutBean. The paging
 * values and the type flag go out with the request, and type comes back with the list, so the view
 * can tell which request a page answers. Both reply paths first end the pull-to-refresh animation.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.BusinessAnalysisOutBean;
import com.brivolix.huixinfu.mvp.contract.BusinessAnalysisDetailsContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessAnalysisDetailsPresenter extends BusinessAnalysisDetailsContract.Presenter {
    /**
     * One Gson instance, reused for every array element this presenter converts.
     */
    Gson mGson=new Gson();
    @Override
    public void businessAnalysis(String date,String keywords, String time,String id,  int pageIndex,
                                 int pageSize, final PullToRefreshListView listView, final int type) {
        // date, keywords, time, id, pageIndex and pageSize go to the model unchanged. listView and
        // type are captured by the anonymous callback, which is why they are final.
        mModel.businessAnalysis(date, keywords, time, id, pageIndex, pageSize, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                try {
                    // Stopping the refresh comes first, so the list is released even when a later
                    // getInt or getString throws into the catch below.
                    listView.onRefreshComplete();
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        // nResul 1 with Data fills the list; any other reply toasts sMessage.
                        if (nResul == 1 && json.has("Data")) {//成功
                                String data=json.getString("Data");
                                JSONObject js=new JSONObject(data);
                                ArrayList<BusinessAnalysisOutBean> outBeans=new ArrayList<>();
                                // Data holds a JSON object whose lowercase data key holds the
                                // record array. Gson gets each element's text on its own, so an
                                // empty array still produces a callback with an empty list.
                                String data_item=js.getString("data");
                                JSONArray jsonArray=new JSONArray(data_item);
                                    for(int i=0;i<jsonArray.length();i++){
                                        BusinessAnalysisOutBean outBean=mGson.fromJson(jsonArray.getString(i),BusinessAnalysisOutBean.class);
                                        outBeans.add(outBean);
                                    }
                                int pageCount=js.getInt("pageCount");
                                // count is read as a string while pageCount must be an integer. A
                                // missing key or wrong type throws, the catch only prints the
                                // trace, and the view gets no callback.
                                String count=js.getString("count");
                                mView.businessAnalysisSucess(pageCount,count,outBeans,type);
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
