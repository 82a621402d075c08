/*
 * Handles the address list: loading all addresses for an id, deleting one address, and setting the
 * default address. Each method shows the loading view, sends its request through the inherited
 * model, and dismisses the view first in both callbacks. Replies are parsed with org.json. Only
 * getAddress builds beans, converting each element of the Data array with the shared Gson. Error
 * strings from the transport layer are toasted when non-empty.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.mvp.contract.ChooseAddressContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseAddressPresenter extends ChooseAddressContract.Presenter {
    /**
     * Reused for every element converted in getAddress.
     */
    private Gson mGson=new Gson();

    @Override
    public void getAddress(String id) {
        mView.showLoadingView();
        mModel.getAddress(id, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                // Dismissed before the empty-reply check, so an empty body still closes the
                // loading view.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(ok)) {
                    try {
                        JSONObject json = new JSONObject(ok);
                        int nResul=json.getInt("nResul");
                        // Nothing reaches the view unless nResul is 1 and Data is non-empty. Other
                        // replies produce neither a toast nor a callback.
                        if (nResul == 1){
                            String Data=json.getString("Data");
                            if (!TextUtils.isEmpty(Data)){
                                ArrayList<GetAddressOutBean> getAddressOutBeans=new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(Data);
                                for (int i=0;i<jsonArray.length();i++){
                                    GetAddressOutBean getAddressOutBean =mGson.fromJson(jsonArray.getString(i),GetAddressOutBean.class);
                                    getAddressOutBeans.add(getAddressOutBean);
                                }
                                mView.getAddressSuccess(getAddressOutBeans);

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    public void getDeletAddress(String orderId, final int position) {
        mView.showLoadingView();
        mModel.getDeletAddress(orderId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(ok)) {
                    try {
                        JSONObject json = new JSONObject(ok);
                        int nResul=json.getInt("nResul");
                        // sMessage is read and toasted before nResul is checked, so the message
                        // shows for success and failure alike. If the key is missing, getString
                        // throws and getDeletAddressSuccess is never called, even when nResul is
                        // 1.
                        String sMessage=json.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                        if (nResul == 1){
                            mView.getDeletAddressSuccess(position);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void getDefaultAddress(String token, String addressId, String userId, final boolean isToast) {
        mView.showLoadingView();
        mModel.getDefaultAddress(token, addressId, userId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(ok)) {
                    try {
                        JSONObject json = new JSONObject(ok);
                        // isToast only decides whether sMessage is shown. The reply's nResul is
                        // never read here, and no view success method is called.
                        String sMessage=json.getString("sMessage");
                        if (isToast==true){
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
