/*
 * Fetches a page of red-packet records filtered by time range and status and passes them to mView.
 * The request shows a loading view, and both callbacks stop the list's refresh indicator and close
 * that view before anything else. A successful reply carries Data with pageCont, count and a data
 * array of HbPtOutBean items, and refreshType is passed back unchanged with them.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.HbPtOutBean;
import com.brivolix.huixinfu.mvp.contract.MyRedPacketFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRedPacketFragmentPresenter extends MyRedPacketFragmentContract.Presenter
{
    /**
     * Maps each record of the data array onto HbPtOutBean.
     */
    private Gson mGson = new Gson();

    @Override
    public void getRedPacket(String beginTime, String endTime, int status, int pageIndex, final int refreshType,final PullToRefreshListView listView)
    {
        mView.showLoadingView();
        mModel.getRedPacket(beginTime, endTime, status, pageIndex, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(msg)) mView.showToast(msg);
            }

            @Override
            public void onSuccess(String returnStr)
            {
                // Done before try, so both are ended whatever happens while parsing.
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                try
                {
                    if (!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jo = new JSONObject(returnStr);
                        int nResul = jo.getInt("nResul");
                        if (nResul == 1)
                        {//查询成功
                            // With nResul 1 but no Data, the call ends with no toast and no view
                            // call.
                            if(jo.has("Data"))
                            {
                                ArrayList<HbPtOutBean> list=new ArrayList<>();
                                String data = jo.getString("Data");
                                JSONObject dataJ = new JSONObject(data);
                                // The key is read as spelled, pageCont. Both it and count are
                                // required, and a missing one throws before the records are
                                // parsed.
                                int pageCont = dataJ.getInt("pageCont");
                                int count = dataJ.getInt("count");
                                String dataInfo = dataJ.getString("data");
                                JSONArray array=new JSONArray(dataInfo);
                                for (int i=0;i<array.length();i++)
                                {
                                    list.add(mGson.fromJson(array.getString(i), HbPtOutBean.class));
                                }
                                // The argument order here is list, page count, total, then
                                // refreshType.
                                mView.getRedPacketSuccess(list,pageCont,count,refreshType);
                            }
                        }
                        else
                        {
                            // On refusal sMessage is required; a missing key throws into the catch
                            // and no toast appears.
                            String sMessage = jo.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage))
                            {
                                mView.showToast(sMessage);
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
