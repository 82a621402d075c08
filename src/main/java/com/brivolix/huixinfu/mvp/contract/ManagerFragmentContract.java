/*
 * Declares the MVP roles for loginManger. The Presenter takes a user id, the Model adds an
 * HttpCallback, and the View receives one String as data on success.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface ManagerFragmentContract {
    interface View extends IBaseView {
        void loginMangerSuccess(String data);

    }

    interface Model extends BaseModel {
        void loginManger(String userId,HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loginManger(String userId);
    }
}
