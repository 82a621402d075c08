/*
 * Loads one page of profit-share records described by a FenRunDetailOnBean and hands them to mView
 * with their group type, page count and total. A loading view and the list's refresh indicator are
 * both ended in whichever callback runs. The Data object holds the array under
 * RecommendProfitView, plus PageCount, GroupType and TransProfit.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreFenRunFragmentPresenter extends MoreFenRunFragmentContract.Presenter
{
    Gson mGson = new Gson();

    @Override
    public void getFenRunInfo(FenRunDetailOnBean onBean, final PullToRefreshListView listView, final int tag)
    {
        // Shown before the request; both onFailure and onSuccess dismiss it.
        mView.showLoadingView();

        mModel.getFenRunInfo(onBean, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) mView.showToast(msg);
            }

            @Override
            public void onSuccess(String returnStr)
            {
                try
                {
                    // Both are ended before parsing, so a malformed reply still clears them.
                    listView.onRefreshComplete();
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject = new JSONObject(returnStr);
                        int nResul = jsonObject.getInt("nResul");
                        // Any other nResul ends the call with no toast and no view call.
                        if (nResul == 1)
                        {
                            // Data is required once nResul is 1, and a missing key throws into the
                            // catch.
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data))
                            {
                                ArrayList<FenRunOutBean.Item> list = new ArrayList<>();
                                JSONObject dataJs = new JSONObject(data);
                                String rL = dataJs.getString("RecommendProfitView");
                                JSONArray array = new JSONArray(rL);
                                for (int i = 0; i < array.length(); i++)
                                {
                                    list.add(mGson.fromJson(array.getString(i), FenRunOutBean.Item.class));
                                }
                                // Read after the list is built. If any of these three keys is
                                // missing, the list is discarded and the view gets nothing.
                                int PageCount = dataJs.getInt("PageCount");
                                int GroupType = dataJs.getInt("GroupType");
                                double TransProfit = dataJs.getDouble("TransProfit");
                                // The argument order differs from the reading order: GroupType
                                // comes first, then PageCount.
                                mView.getFenRunInfoSuccess(GroupType, PageCount, TransProfit, list, tag);
                            }
                            else
                            {
                                // An empty Data still reports success, with zeros and a null list,
                                // so the view has to accept a null list here.
                                mView.getFenRunInfoSuccess(0, 0, 0D, null, tag);
                            }

                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
