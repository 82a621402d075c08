/*
 * Declares the MVP roles for login with a user id, password, mac, terminal number, a String type
 * and an int i. The Presenter takes exactly these, the Model adds an HttpCallback, and the View
 * receives a LoginInfoBean on success.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface NewLoginContract {
    interface View extends IBaseView {
        void loginSucess(LoginInfoBean userInfo);
    }

    interface Model extends BaseModel {
        void login(String userId, String userPwd, String mac, String terminalNo, String type, int i, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String userId, String userPwd, String mac, String terminalNo, String type, int i);
    }
}
