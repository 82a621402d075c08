/*
 * Sends a points exchange request for a user and product through the model and reports the outcome
 * to the view. A transport error string is toasted. A reply body is parsed as JSON, and an nResul
 * of 1 triggers the success callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.huixinfu.mvp.contract.SignIntergralDetailContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIntergralDetailPresenter extends SignIntergralDetailContract.Presenter{

    @Override
    public void exchangIntergral(String UserCode, String ProductCode) {
        mModel.exchangIntergral(UserCode, ProductCode, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject json=new JSONObject(data);
                        // All three keys are read before any view call, so a reply lacking Data,
                        // nResul or sMessage throws JSONException and neither the success callback
                        // nor the toast runs.
                        String Data=json.getString("Data");
                        int nResult=json.getInt("nResul");
                        String sMessage=json.getString("sMessage");
                        if (nResult==1){
                            mView.exchangIntergralSucess();
                        }
                        // The server message is shown for both success and failure results, after
                        // the success callback when nResul is 1.
                        if (!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
