/*
 * Loads one page of list entries through the inherited model and hands them, with paging and
 * summary numbers, to the inherited view. The single method forwards the request bean to mModel
 * and reacts in an anonymous HttpCallback. Both outcomes first end the pull-to-refresh animation
 * and hide the loading view. A success body is then parsed with org.json for the envelope and with
 * Gson for each list element, and the caller's type value goes back to the view unchanged.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.mvp.contract.FnrunFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FnrunFragmentPresenter extends FnrunFragmentContract.Presenter {
    /**
     * One Gson instance is reused for every element of every reply.
     */
    Gson mGson = new Gson();

    @Override
    public void getFenRunInfo(FenRunDetailOnBean onBean, final PullToRefreshListView listView, final int type) {
        mModel.getFenRunInfo(onBean, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Stopping the refresh and loading indicators before any parsing clears them
                    // even when the JSON below throws and the catch only prints the error.
                    listView.onRefreshComplete();
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        // Only nResul equal to 1 reaches the view; any other value, or an empty
                        // body, ends the callback with no view call and no toast.
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<FenRunOutBean.Item> items = new ArrayList<>();
                                JSONObject object = new JSONObject(data);
                                String recommendProfitView = object.getString("RecommendProfitView");
                                JSONArray array = new JSONArray(recommendProfitView);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array entry is turned back into a string with getString
                                    // and parsed on its own. For example, RecommendProfitView
                                    // [{...},{...}] with PageCount 3, GroupType 1 and TransProfit
                                    // 12.5 gives a two-item list and getFenRunInfoSuccess(1, 3,
                                    // 12.5, items, type).
                                    FenRunOutBean.Item item = mGson.fromJson(array.getString(i),FenRunOutBean.Item.class);
                                    items.add(item);
                                }
                                int pageCount = object.getInt("PageCount");
                                int groupType = object.getInt("GroupType");
                                double transProfit = object.getDouble("TransProfit");
                                mView.getFenRunInfoSuccess(groupType,pageCount,transProfit,items,type);
                            }else {
                                // An empty Data still reports success, with zeros and a null list,
                                // so the view must accept a null items argument.
                                mView.getFenRunInfoSuccess(0,0,0,null,type);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(s)) {
                    mView.showToast(s);
                }
            }
        });
    }
}
