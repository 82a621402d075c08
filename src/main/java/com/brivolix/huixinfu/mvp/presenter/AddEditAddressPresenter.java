/*
 * Drives adding and editing an address. Each method shows the loading view, passes the address to
 * the model, and on any reply dismisses the loading view before doing anything else. A successful
 * reply is parsed as JSON, and any non-empty sMessage is toasted whatever the outcome. Only nResul
 * equal to 1 triggers the view's success callback. Parse errors are printed and otherwise
 * swallowed, so the view gets no callback for them.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AddressOnBean;
import com.brivolix.huixinfu.bean.EditAddressOnBean;
import com.brivolix.huixinfu.mvp.contract.AddEditAddressContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class AddEditAddressPresenter extends AddEditAddressContract.Presenter {

    private Gson mGson = new Gson();

    //添加地址
    @Override
    public void getAddAddress(AddressOnBean.MerchantAdress merchantAdress) {
        mView.showLoadingView();
        mModel.getAddAddress(merchantAdress, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw when their key is missing, which jumps to the
                        // catch, so a reply without sMessage fires neither a toast nor success,
                        // even when nResul is 1.
                        int nResul = jsonObject.getInt("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        // Example: {"nResul":0,"sMessage":"x"} toasts x and stops. With nResul 1
                        // the toast shows first, then getAddAddressSuccess runs.
                        if(nResul==1) {
                            mView.getAddAddressSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //修改地址
    @Override
    public void editAdress(EditAddressOnBean.MerchantAdress merchantAdress) {
        mView.showLoadingView();
        mModel.editAdress(merchantAdress, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        // As with adding, the toast comes first, and the view's editAdress runs
                        // only for nResul 1.
                        if(nResul==1) {
                            mView.editAdress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
