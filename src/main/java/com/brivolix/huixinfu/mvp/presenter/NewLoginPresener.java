/*
 * Logs in through the model with phone, password, code, device id and system version, then decodes
 * the reply with Gson into a LoginInfoBean. Its nested data string is decoded a second time into
 * UserData and stored on the bean, and the raw string is cleared, so the view receives only the
 * structured form. nResul 1 calls loginSucess; otherwise the server's sMessage is shown as a
 * toast.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.mvp.contract.NewLoginContract;
import com.brivolix.huixinfu.utils.HttpCallback;

public class NewLoginPresener extends NewLoginContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void login(String phone, String password, String code, String imei, String systemVersion, final int type) {
        mView.showLoadingView();
        mModel.login(phone, password, code, imei, systemVersion, type, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Any exception while decoding, such as a body that does not match
                        // LoginInfoBean, is caught below and shown as a fixed login-failure toast.
                        LoginInfoBean loginInfoBean = mGson.fromJson(result, LoginInfoBean.class);
                        LoginInfoBean.UserData userData = mGson.fromJson(loginInfoBean.getData(), LoginInfoBean.UserData.class);
                        loginInfoBean.setUserData(userData);
                        // The raw data string is cleared once UserData holds the decoded copy, so
                        // the bean handed to the view carries a single form of the user data.
                        loginInfoBean.setData(null);
                        if (loginInfoBean != null) {
                            if (loginInfoBean.getnResul() == 1) {
                                mView.loginSucess(loginInfoBean);
                            } else {
                                if (!TextUtils.isEmpty(loginInfoBean.getsMessage())) {
                                    mView.showToast(loginInfoBean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.showToast("登录失败，请稍后重试");
                    }

                }
            }
        });


    }
}
