/*
 * Requests a page of merchant-manager records by query, area code and start time, with a page size
 * chosen by the caller, and passes them to mView. The callback ends the pull-to-refresh animation
 * first. It then parses Data into MerchantManagerOutBean items and reports them with pageCount and
 * the integer merchantCount. It also shows sMessage when nResul is not 1.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MerchantManagerOutBean;
import com.brivolix.huixinfu.mvp.contract.MerchantManagerDetailContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MerchantManagerDetailPresenter extends MerchantManagerDetailContract.Presenter
{
    /**
     * Shared by every reply to map array elements onto MerchantManagerOutBean.
     */
    Gson mGson = new Gson();

    /**
     * PageSize is sent as given. listView is only used to stop its refresh indicator, and type is
     * returned unchanged to businessManagerSucess.
     */
    @Override
    public void businessManagerDetail(String StrQuery, int AreaCode, String BeginTime, int PageIndex, int PageSize, final PullToRefreshListView listView, final int type)
    {
        mModel.businessManagerDetail(StrQuery, AreaCode, BeginTime, PageIndex, PageSize, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                listView.onRefreshComplete();
                if(!TextUtils.isEmpty(msg))
                {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String returnStr)
            {
                try
                {
                    // Stopped first so the indicator does not stay on if parsing throws.
                    listView.onRefreshComplete();
                    if(!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        int nResul=jsonObject.getInt("nResul");
                        if(nResul==1)
                        {
                            if(jsonObject.has("Data"))
                            {
                                // Re-parsing the text of Data accepts it either as a nested object
                                // or as a string holding JSON.
                                String Data = jsonObject.getString("Data");
                                JSONObject dataJs=new JSONObject(Data);
                                ArrayList<MerchantManagerOutBean> list=new ArrayList<>();
                                String data = dataJs.getString("data");
                                JSONArray array=new JSONArray(data);
                                for (int i=0;i<array.length();i++)
                                {
                                    list.add(mGson.fromJson(array.getString(i),MerchantManagerOutBean.class));
                                }
                                int pageCount = dataJs.getInt("pageCount");
                                // merchantCount must be numeric. getInt throws on a missing or
                                // non-numeric value, and the parsed list is then discarded.
                                int merchantCount = dataJs.getInt("merchantCount");
                                mView.businessManagerSucess(pageCount,merchantCount,list,type);
                            }
                            else
                            {
                                // Here sMessage is read with getString, so a missing key throws
                                // into the catch, unlike the optString read in the branch below.
                                String sMessage=jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(sMessage))
                                {
                                    mView.showToast(sMessage);
                                }
                            }
                        }
                        else
                        {
                            // optString returns an empty string for a missing key, so a refusal
                            // without sMessage ends quietly instead of throwing.
                            String sMessage=jsonObject.optString("sMessage");
                            if(!TextUtils.isEmpty(sMessage))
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
