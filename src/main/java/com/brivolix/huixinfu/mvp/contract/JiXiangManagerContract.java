/*
 * Declares the MVP roles for fetching one JixiangManagerOutBean by user id. The Presenter call
 * takes only the user id, the Model adds an HttpCallback, and the View receives the single bean on
 * success.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.JixiangManagerOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface JiXiangManagerContract {
    interface View extends IBaseView {
        void myposInfoSucess(JixiangManagerOutBean jiXiangManagerOutBean);
    }

    interface Model extends BaseModel {
        void myposInfo(String userId, HttpCallback callback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void myposInfo(String userId);
    }
}
