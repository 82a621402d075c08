/*
 * Fetches the manager list through mModel and turns the Data array of the reply into
 * ManagerOutBean items for mView. Failures and refusals with a message become toasts. It shows no
 * loading view and has no list view to stop.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.mvp.contract.ManagerContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerPresenter extends ManagerContract.Presenter
{
    /**
     * Maps each element of the Data array onto ManagerOutBean.
     */
    private Gson mGson = new Gson();

    @Override
    public void getManagerInfo()
    {
        mModel.getManagerInfo(new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                if(!TextUtils.isEmpty(msg)) mView.showToast(msg);
            }

            @Override
            public void onSuccess(String returnStr)
            {
                if(!TextUtils.isEmpty(returnStr))
                {
                    try
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        // Both fields are required, so a reply without sMessage throws even when
                        // nResul is "1", and the list is never delivered.
                        String nResul = jsonObject.getString("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul))
                        {
                            // If Data is absent, this empty default reaches the JSONArray parser
                            // below, which throws, and the catch ends the call without telling the
                            // view.
                            String Data = "";
                            if(jsonObject.has("Data"))
                            {
                                Data = jsonObject.getString("Data");
                            }
                            JSONArray array=new JSONArray(Data);
                            List<ManagerOutBean> list=new ArrayList<>();
                            for (int i=0;i<array.length();i++)
                            {
                                list.add(mGson.fromJson(array.getString(i), ManagerOutBean.class));
                            }
                            // An empty array still calls getManagerInfoSuccess, with an empty
                            // list.
                            mView.getManagerInfoSuccess(list);
                        }
                        else if(!TextUtils.isEmpty(sMessage))
                        {
                            mView.showToast(sMessage);
                        }

                    }
                    catch (Exception e)
                    {
                        // Errors raised inside try, including ones from the view callbacks, are
                        // only printed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
