/*
 * Loads one page of FenRunOutBean.Item records, together with a group type, a page count and a
 * TransProfit total, for a pull-to-refresh list that also shows a loading view. The request bean
 * goes to the inherited model unchanged. The callback stops the refresh and dismisses loading;
 * when nResul is 1 it parses Data with org.json and the shared Gson. The caller's what value is
 * passed back with every success callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.mvp.contract.FenRunDetailContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenRunDetailPresenter extends FenRunDetailContract.Presenter {

    Gson  mGson=new Gson();
    @Override
    public void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean,
                              final PullToRefreshListView pull_listView, final int what) {

        mView.showLoadingView();
        mModel.getFenRunInfo(fenRunDetailOnBean, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                pull_listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                try {
                    // Both UI resets sit at the top of the try, so they run before any parse step
                    // can throw.
                    pull_listView.onRefreshComplete();
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int mResul=json.getInt("nResul");
                        // When nResul is not 1, nothing is toasted or passed to the view.
                        if (mResul==1){//成功

                            String Data = json.getString("Data");

                            // An empty Data string still counts as success. The view then receives
                            // zeros and a null list instead of an empty one, so its callback must
                            // handle null.
                            if(!TextUtils.isEmpty(Data)){

                                ArrayList<FenRunOutBean.Item> itemList = new ArrayList<FenRunOutBean.Item>();
                                JSONObject Data_json = new JSONObject(Data);
                                String RecommendProfitView=Data_json.getString("RecommendProfitView");
                                // Items come from the RecommendProfitView array, and each
                                // element's text is converted separately.
                                JSONArray ReProArray = new JSONArray(RecommendProfitView);
                                for(int i=0;i<ReProArray.length();i++){
                                    FenRunOutBean.Item mitem = mGson.fromJson(ReProArray.getString(i), FenRunOutBean.Item.class);
                                    itemList.add(mitem);
                                }

                                // PageCount and GroupType must be integers and TransProfit a
                                // number. If any is missing, the catch swallows the error and no
                                // callback runs, even though itemList is already built.
                                int pageCount = Data_json.getInt("PageCount");
                                int groupType=Data_json.getInt("GroupType");
                                double transProfit=Data_json.getDouble("TransProfit");
                                mView.getFenRunInfoSuccess(groupType, pageCount,transProfit,itemList,what);


                            }else {
                                mView.getFenRunInfoSuccess(0,0,0.00,null,what);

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
