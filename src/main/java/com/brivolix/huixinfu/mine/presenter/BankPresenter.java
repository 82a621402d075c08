/*
 * Builds signed request beans, posts them through OkHttps and passes the parsed replies to the
 * IBankInfoView. TransKey is the md5 of the trans type followed by the timestamp, and the same
 * timestamp goes into the body. The user record and the bank list reach the view only when nResul
 * is 1, and their failures are dropped. The payee-form result is passed on whether the request
 * succeeds or fails.
 */
package com.brivolix.huixinfu.mine.presenter;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mine.model.UserInfoBean;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

/**
 * The user record (1017), the bank list (1006) and the payee form (1046).
 */
public class BankPresenter {
    private final IBankInfoView mView;
    private final Gson mGson = new Gson();

    public BankPresenter(IBankInfoView view) {
        mView = view;
    }

    /** flag 1: refresh the logged-in user's record. */
    public void getUserInfo(String merchantNo, int flag) {
        long date = EncryptionHelper.getDate();
        PhotoBean bean = new PhotoBean("1017", EncryptionHelper.md5("1017" + date), merchantNo, date);
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoginInfoBean loginInfoBean = null;
                try {
                    // Data arrives as JSON text, so the reply is parsed twice: first the envelope,
                    // then Data into UserData. Data is then cleared so that only the parsed form
                    // remains.
                    loginInfoBean = mGson.fromJson(response, LoginInfoBean.class);
                    if (loginInfoBean != null && loginInfoBean.getnResul() == 1) {
                        loginInfoBean.setUserData(mGson.fromJson(loginInfoBean.getData(), LoginInfoBean.UserData.class));
                        loginInfoBean.setData(null);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    loginInfoBean = null;
                }
                if (loginInfoBean != null && loginInfoBean.getnResul() == 1) {
                    mView.IUserInfoView(loginInfoBean);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void getSumBank() {
        long date = EncryptionHelper.getDate();
        PlaceBean bean = new PlaceBean("1006", EncryptionHelper.md5("1006" + date), date);
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    BlankBean blankBean = mGson.fromJson(response, BlankBean.class);
                    // Data is checked as well, so the view receives no success result without a
                    // bank list.
                    if (blankBean != null && blankBean.getnResul() == 1 && blankBean.getData() != null) {
                        mView.ISumBankInfoView(blankBean);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * The bean arrives fully built, with its own type, key and timestamp.
     */
    public void getSubmitInfo(UserInfoBean bean) {
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mView.ISubmitInfoBack(response);
            }

            @Override
            public void onFailure(String message) {
                // A network failure reaches the view as an empty string, so the view has to treat
                // "" as a failure rather than as a reply.
                mView.ISubmitInfoBack("");
            }
        });
    }
}
