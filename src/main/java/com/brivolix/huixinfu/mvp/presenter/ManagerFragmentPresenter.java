/*
 * Sends the manager login data through mModel and reports the outcome to mView, showing a loading
 * view while the request runs. On a reply with nResul "1" the raw Data text is passed on unparsed;
 * otherwise sMessage is shown as a toast.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.huixinfu.mvp.contract.ManagerFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerFragmentPresenter extends ManagerFragmentContract.Presenter
{
    /**
     * userInfo is forwarded as given; this presenter neither builds nor checks it.
     */
    @Override
    public void loginManger(String userInfo)
    {
        mView.showLoadingView();
        mModel.loginManger(userInfo, new HttpCallback()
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
                // Dismissed before the empty check so an empty reply still closes the loading
                // view.
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(returnStr))
                {
                    try
                    {
                        JSONObject jsonObject=new JSONObject(returnStr);
                        // nResul and sMessage are required; if one is missing it throws, and the
                        // catch ends the call with no toast. A refusal may come without Data.
                        String Data = jsonObject.optString("Data");
                        // getString turns a numeric nResul into text, so both 1 and "1" match the
                        // check below.
                        String nResul = jsonObject.getString("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul))
                        {
                            // Data is an empty string here when the key is absent, because
                            // optString returns "" for a missing key.
                            mView.loginMangerSuccess(Data);

                        }
                        else if(!TextUtils.isEmpty(sMessage))
                        {
                            mView.showToast(sMessage);
                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
