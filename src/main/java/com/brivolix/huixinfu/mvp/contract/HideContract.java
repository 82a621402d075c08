/*
 * Declares a request taking a String and an int state, answered through an HttpCallback. The
 * Presenter adds a boolean statue that the Model never receives, and the View gets the
 * LoginInfoBean together with a boolean statue.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface HideContract {
    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean loginInfoBean, boolean statue);
    }

    interface Model extends BaseModel {
        void getUserInfo(String s, int state, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getUserInfo(String s, int state, boolean statue);
    }
}
