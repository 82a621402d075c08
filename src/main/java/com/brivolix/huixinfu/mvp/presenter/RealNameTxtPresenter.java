/*
 * Drives the real-name text form through three model calls: a bank list lookup, submitting the
 * filled-in RealInfoOnBean1, and reloading the user's profile. The first two show and dismiss the
 * loading view and route server messages to toasts, while getUserInfo runs without a loading view.
 * Replies use the "nResul", "sMessage" and "Data" fields, read either by Gson into a bean or by
 * hand with JSONObject.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.bean.BankInfo;
import com.brivolix.huixinfu.bean.RealInfoOnBean1;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.contract.RealNameTxtContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class RealNameTxtPresenter extends RealNameTxtContract.Presenter {

    Gson mGson = new Gson();

    /**
     * Fetches the bank list and returns it to the view along with the caller's type, which is
     * passed through unchanged.
     */
    @Override
    public void getBankInfo(final int type) {
        mView.showLoadingView();
        mModel.getBankInfo(new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // The whole reply maps onto BankInfo, so the nResul flag, the message and
                        // the data come from its getters instead of hand parsing.
                        BankInfo info = mGson.fromJson(response, BankInfo.class);
                        // fromJson can return null, and that case ends silently.
                        if (info != null) {
                            if (1 == info.getnResul()) {
                                mView.getBankInfoSuccess(info.getData(), type);
                            } else {
                                if (!TextUtils.isEmpty(info.getsMessage())) {
                                    mView.showToast(info.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Submits the form; success needs both an outer nResul of 1 and a nested Data status of "0".
     */
    @Override
    public void commitInfo(RealInfoOnBean1 bean) {
        mView.showLoadingView();
        mModel.commitInfo(bean, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int nResult = object.getInt("nResul");
                        // Read before the branch because every path except the nested failure
                        // toasts this outer message; a missing key throws and aborts the whole
                        // handler.
                        String sMessage = object.getString("sMessage");
                        if (nResult == 1) {
                            // For example,
                            // {"nResul":1,"sMessage":"ok","Data":"{\"status\":\"1\",\"message\":\"bad\"}"}
                            // reaches the else below and toasts "bad" without calling
                            // commitInfoSuccess.
                            if (object.has("Data") && !TextUtils.isEmpty(object.getString("Data"))) {
                                JSONObject object1 = new JSONObject(object.getString("Data"));
                                // Both nested keys are required; if either is missing, getString
                                // throws before any toast or callback.
                                String status = object1.getString("status");
                                String msg = object1.getString("message");
                                if (status.equals("0")) {
                                    if (!TextUtils.isEmpty(sMessage)) {
                                        mView.showToast(sMessage);
                                    }
                                    mView.commitInfoSuccess();
                                } else {
                                    if (!TextUtils.isEmpty(msg)) {
                                        mView.showToast(msg);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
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

    /**
     * Reloads the user's profile without a loading view. The two separate try blocks mean a
     * failure while storing Data does not stop the bean parse, and the reverse.
     */
    @Override
    public void getUserInfo(String userId) {
        mModel.getUserInfo(userId, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String mPayNeed = null;
                        if (object.has("Data")) {
                            mPayNeed = object.getString("Data");
                        }
                        if (!TextUtils.isEmpty(mPayNeed)) {
                            // The raw Data text is kept in the shared static WholeConfig.mPayNeed;
                            // an empty or absent Data leaves the previous value in place.
                            WholeConfig.mPayNeed = mPayNeed;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        LoginInfoBean loginInfoBean = mGson.fromJson(response, LoginInfoBean.class);
                        // The same Data is parsed a second time, into UserData, and attached to
                        // the bean.
                        LoginInfoBean.UserData loginUserData = mGson.fromJson(loginInfoBean.getData(), LoginInfoBean.UserData.class);
                        loginInfoBean.setUserData(loginUserData);
                        // Clearing the raw Data leaves the bean handed to the view carrying only
                        // the parsed UserData.
                        loginInfoBean.setData(null);
                        mView.getUserInfoSuccess(loginInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
