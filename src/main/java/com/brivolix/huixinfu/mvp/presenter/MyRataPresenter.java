/*
 * Requests rate records for a MyRateOnBean through mModel and shows a loading view until a reply
 * arrives. It then gives mView either the parsed RateOutBean list or the server's message.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.MyRateOnBean;
import com.brivolix.huixinfu.bean.RateOutBean;
import com.brivolix.huixinfu.mvp.contract.MyRataContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRataPresenter extends MyRataContract.Presenter
{
    /**
     * Maps each element of the Data array onto RateOutBean.
     */
    Gson mGson = new Gson();

    @Override
    public void getRate(MyRateOnBean onBean)
    {
        mView.showLoadingView();
        mModel.getRate(onBean, new HttpCallback()
        {
            @Override
            public void onFailure(String msg)
            {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) mView.showToast(msg);
            }

            @Override
            public void onSuccess(String returnStr)
            {
                // Dismissed before the empty check and outside try, so it closes even for an empty
                // or malformed reply.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(returnStr))
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(returnStr);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1)
                        {
                            ArrayList<RateOutBean> list = new ArrayList<>();
                            // On success Data must be a JSON array. A missing key or an object
                            // throws JSONException, and the view hears nothing.
                            String data = jsonObject.getString("Data");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++)
                            {
                                list.add(mGson.fromJson(array.getString(i), RateOutBean.class));
                            }
                            // An empty array still reports success, with an empty list.
                            mView.getRateSuccess(list);
                        }
                        else
                        {
                            // Checked with has before reading, so a refusal without sMessage ends
                            // without throwing.
                            if(jsonObject.has("sMessage"))
                            {
                                String sMessage = jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(sMessage))
                                {
                                    mView.showToast(sMessage);
                                }
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        // Only JSONException is caught here; parse errors are printed and no view
                        // method runs.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
