/*
 * Loads bound and unbound machine records for a merchant and submits new machine bindings, passing
 * parsed results from mModel to mView. machineBindDetail expects Data.data to be an object holding
 * two arrays, hasBindData and noBindData. These become two separate lists of
 * CheckMachineDetailOutBean, handed to the view together with pageCount. machineBind shows a
 * loading view for the call and passes nResul and sMessage from any parsed reply straight to the
 * view, which judges the outcome.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.mvp.contract.MachineStateFrgmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MachineStateFrgmentPresenter extends MachineStateFrgmentContract.Presenter
{
    /**
     * Shared Gson used to map each array element of both lists onto CheckMachineDetailOutBean.
     */
    Gson mGson = new Gson();

    /**
     * mScrollView may be null because every use of it is guarded, so a caller without
     * pull-to-refresh can pass null. type is only handed back to machineBindDetailSucess.
     */
    @Override
    public void machineBindDetail(String MerchantId, String BeginTime, int PageIndex, int StrState, final PullToRefreshScrollView mScrollView, final int type)
    {
        mModel.machineBindDetail(MerchantId, BeginTime, PageIndex, StrState, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                if(mScrollView!=null)   mScrollView.onRefreshComplete();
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
                    // Done inside try before parsing, so the indicator stops even if a field below
                    // is missing.
                    if(mScrollView!=null)   mScrollView.onRefreshComplete();
                    if(!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        int nResul=jsonObject.getInt("nResul");
                        if(nResul==1)
                        {
                            if(jsonObject.has("Data"))
                            {
                                // Data and its inner data are each re-parsed from their text, so
                                // either can arrive as an object or as a JSON string.
                                String Data = jsonObject.getString("Data");
                                JSONObject dataJs=new JSONObject(Data);
                                String data = dataJs.getString("data");
                                JSONObject js=new JSONObject(data);
                                // Both keys are required. If either is missing, getString throws
                                // and neither list reaches the view, even when the other array was
                                // present.
                                String hasBindData = js.getString("hasBindData");
                                String noBindData = js.getString("noBindData");



                                JSONArray array1=new JSONArray(hasBindData);
                                ArrayList<CheckMachineDetailOutBean> list1=new ArrayList<>();
                                for (int i=0;i<array1.length();i++)
                                {
                                    list1.add(mGson.fromJson(array1.getString(i), CheckMachineDetailOutBean.class));
                                }

                                JSONArray array2=new JSONArray(noBindData);
                                ArrayList<CheckMachineDetailOutBean> list2=new ArrayList<>();
                                for (int i=0;i<array2.length();i++)
                                {
                                    list2.add(mGson.fromJson(array2.getString(i), CheckMachineDetailOutBean.class));
                                }

                                // pageCount is read from the outer Data object, not from the inner
                                // data object that holds the two arrays.
                                int pageCount = dataJs.getInt("pageCount");
                                mView.machineBindDetailSucess(pageCount,list1,list2,type);


                            }
                            else
                            {
                                // With nResul 1 but no Data, sMessage must exist, or a missing one
                                // throws into the catch and nothing is shown. An nResul other than
                                // 1 gets no toast at all.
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

    /**
     * Binds machineCodeStr to the merchant given by shbhStr for userId. The loading view shown
     * here is dismissed by whichever callback runs.
     */
    @Override
    public void machineBind(String userId, String shbhStr, String machineCodeStr)
    {
        mView.showLoadingView();
        mModel.machineBind(userId, shbhStr, machineCodeStr, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(msg)) mView.showToast(msg);
            }

            @Override
            public void onSuccess(String returnStr)
            {
                try
                {
                    // Dismissed before parsing so the loading view closes even if the reply is
                    // malformed.
                    mView.dismissLoadingView();
                    if(!TextUtils.isEmpty(returnStr))
                    {
                        JSONObject jsonObject = new JSONObject(returnStr);
                        int nResul = jsonObject.getInt("nResul");
                        // sMessage is required even on success. Without it the read throws and
                        // machineBindSucess is never called.
                        String sMessage = jsonObject.getString("sMessage");
                        // Both accepted and refused replies reach the view here. For example,
                        // nResul 0 with a reason text is passed on unchanged for the view to
                        // report.
                        mView.machineBindSucess(sMessage,nResul);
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
