/*
 * Drives the order confirmation screen: getAddress loads a user's saved addresses and xiaDan
 * submits an order. Each shows the loading view before calling the model and dismisses it first in
 * both callbacks. The two replies use different envelopes: the address reply carries nResul and
 * Data, while the order reply carries code, message and data, with code compared as the string
 * "200".
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.bean.XiaDanOnBean;
import com.brivolix.huixinfu.mvp.contract.SurePayContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurePayPresenter extends SurePayContract.Presenter{

    /**
     * One Gson instance serves every element conversion in this presenter.
     */
    private Gson mGson=new Gson();

    @Override
    public void getAddress(String userId) {
        mView.showLoadingView();
        mModel.getAddress(userId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int code=jsonObject.getInt("nResul");
                        // Only nResul 1 with a non-empty Data reaches the view; any other result
                        // is dropped without a toast.
                        if (code==1){
                            String data1=jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data1)){
                                ArrayList<GetAddressOutBean> list=new ArrayList<>();
                                // Data is a JSON array held as text, and getString on each element
                                // yields that element's JSON text, which Gson maps to an address
                                // bean; for example, a two-element array gives a two-item list in
                                // server order.
                                JSONArray jsonArray=new JSONArray(data1);
                                for (int i=0;i<jsonArray.length();i++){
                                    list.add(mGson.fromJson(jsonArray.getString(i),GetAddressOutBean.class));
                                }
                                mView.getAddressSuccess(list);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void xiaDan(XiaDanOnBean bean) {
        mView.showLoadingView();
        mModel.xiaDan(bean, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        // All three keys are read up front, so a reply missing any of them throws
                        // and is only logged, with no view call.
                        String code=jsonObject.getString("code");
                        String message=jsonObject.getString("message");
                        String data1=jsonObject.getString("data");
                        // Code 200 with non-empty data passes data to xiaDanSuccess. Code 200 with
                        // empty data only toasts message if present. Any other code toasts
                        // message, or a fixed fallback text when message is empty.
                        if (code.equals("200")){
                            if (!TextUtils.isEmpty(data1)){
                                mView.xiaDanSuccess(data1);
                            }else {
                                if (!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                            }
                        }else {
                            if (!TextUtils.isEmpty(message)){
                                mView.showToast(message);
                            }else {
                                mView.showToast("下单失败");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
