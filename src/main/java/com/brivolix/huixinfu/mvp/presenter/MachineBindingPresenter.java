/*
 * Fetches paged lists for two screens through mModel and turns each JSON reply into beans for
 * mView. Both methods take the same path. The callback first ends the pull-to-refresh animation on
 * the list view it was given, then reads the fields nResul, Data and sMessage. On nResul 1 with
 * Data present, it builds a list from Data.data and hands it on with pageCount and count. The type
 * argument is not read here; it is passed back unchanged to the view's success callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MachineBindingOutBean;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.mvp.contract.MachineBindingContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MachineBindingPresenter extends MachineBindingContract.Presenter
{
    /**
     * Shared by both callbacks to turn single JSON array elements into bean objects.
     */
    Gson mGson = new Gson();

    /**
     * Asks mModel for one page of records filtered by StrQuery and the BeginTime to EndTime range.
     * listView is only used to stop its refresh indicator when the reply arrives, on failure as
     * well as on success.
     */
    @Override
    public void machineBinding(String userId, String StrQuery, String BeginTime,String EndTime, int PageIndex, final PullToRefreshListView listView,final int type)
    {
        mModel.machineBinding(userId, StrQuery, BeginTime, EndTime, PageIndex, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                // Stops the indicator before anything else so it does not keep spinning after a
                // failed request. An empty failure message gives no toast.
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
                    // Called first inside try, so the indicator stops even when the parsing below
                    // throws.
                    listView.onRefreshComplete();
                    if(!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        // getInt throws if nResul is missing or not numeric, which lands in the
                        // catch. Any value other than 1 ends the call with no view call and no
                        // toast.
                        int nResul=jsonObject.getInt("nResul");
                        if(nResul==1)
                        {
                            if(jsonObject.has("Data"))
                            {
                                // getString returns the JSON text of Data whether the server sends
                                // it as a nested object or as a string holding JSON, and
                                // re-parsing that text handles both forms.
                                String Data = jsonObject.getString("Data");
                                JSONObject dataJs=new JSONObject(Data);
                                ArrayList<MachineBindingOutBean> list=new ArrayList<>();
                                String data = dataJs.getString("data");
                                JSONArray array=new JSONArray(data);
                                for (int i=0;i<array.length();i++)
                                {
                                    // Each element is turned back into JSON text and parsed by
                                    // Gson, so the field mapping follows the bean's fields.
                                    list.add(mGson.fromJson(array.getString(i), MachineBindingOutBean.class));
                                }
                                // pageCount and count are both required. If either is missing, the
                                // read throws and the list built above is dropped without reaching
                                // the view.
                                int pageCount = dataJs.getInt("pageCount");
                                String count = dataJs.getString("count");
                                mView.machineBindingSucess(pageCount,count,list,type);
                            }
                            else
                            {
                                // Reached when nResul is 1 but Data is absent. sMessage is then
                                // required, and a missing one throws into the catch.
                                String sMessage=jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(sMessage))
                                {
                                    mView.showToast(sMessage);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // A parse failure only prints the stack trace; the view receives neither a
                    // success call nor a toast.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as machineBinding, but filters by agentName instead of a query string and fills
     * MerchantOutBean items for merchantMerchantSucess.
     */
    @Override
    public void merchantMerchant(String userId, String BeginTime, String EndTime, String agentName, int PageIndex, final PullToRefreshListView listView, final int type)
    {
        mModel.merchantMerchant(userId, BeginTime, EndTime, agentName, PageIndex, new HttpCallback()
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
                    // Stopping the indicator first keeps it from staying on when the parsing below
                    // throws.
                    listView.onRefreshComplete();
                    if(!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        int nResul=jsonObject.getInt("nResul");
                        if(nResul==1)
                        {
                            if(jsonObject.has("Data"))
                            {
                                String Data = jsonObject.getString("Data");
                                // Re-parsing the text of Data accepts it either as a nested object
                                // or as a string holding JSON.
                                JSONObject dataJs=new JSONObject(Data);
                                ArrayList<MerchantOutBean> list=new ArrayList<>();
                                String data = dataJs.getString("data");
                                JSONArray array=new JSONArray(data);
                                for (int i=0;i<array.length();i++)
                                {
                                    list.add(mGson.fromJson(array.getString(i),MerchantOutBean.class));
                                }
                                // If pageCount or count is missing, the read throws and the parsed
                                // merchants never reach the view.
                                int pageCount = dataJs.getInt("pageCount");
                                String count = dataJs.getString("count");
                                mView.merchantMerchantSucess(pageCount,count,list,type);
                            }
                            else
                            {
                                // With nResul 1 but no Data, sMessage must be present, or the read
                                // throws into the catch.
                                String sMessage=jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(sMessage))
                                {
                                    mView.showToast(sMessage);
                                }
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
