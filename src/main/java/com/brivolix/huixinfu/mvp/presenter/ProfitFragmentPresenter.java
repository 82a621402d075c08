/*
 * Loads profit figures for a user. It shows the loading view and asks the model, passing the user
 * id and the statue value. When "nResul" is 1, Gson parses the "Data" text into a ProfitOutBean
 * for the view. Other outcomes end in a toast of the server or transport message, or, for parse
 * errors, only a printed stack trace.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ProfitOutBean;
import com.brivolix.huixinfu.mvp.contract.ProfitFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class ProfitFragmentPresenter extends ProfitFragmentContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void getProfit(String userId, int statue) {
        mView.showLoadingView();
        mModel.getProfit(userId, statue, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Placed first inside try so the loading view is dismissed before any parsing
                    // can throw.
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        int nResult = object.getInt("nResul");
                        // When nResul is anything other than 1, only the server message is
                        // shown as a toast.
                        if (nResult == 1) {
                            if (object.has("Data")) {
                                String data = object.getString("Data");
                                ProfitOutBean bean = mGson.fromJson(data, ProfitOutBean.class);
                                mView.getProfitSucess(bean);
                            } else {
                                // A success flag without "Data" toasts sMessage; if that key is
                                // absent too, getString throws and only the stack trace is
                                // printed.
                                String msg = object.getString("sMessage");
                                if (!TextUtils.isEmpty(msg)) {
                                    mView.showToast(msg);
                                }
                            }
                        } else {
                            // optString yields an empty string for a missing "sMessage", so that
                            // case skips the toast instead of throwing.
                            String msg = object.optString("sMessage");
                            if (!TextUtils.isEmpty(msg)) {
                                mView.showToast(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
