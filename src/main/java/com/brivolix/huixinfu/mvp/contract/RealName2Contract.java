/*
 * The Presenter receives a RealUpOnBean and a type, but the Model request sends only the bean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.RealUpOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface RealName2Contract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * type never reaches the Model, yet updateSingleSuccess takes it back, so the presenter
         * must hold it across the request.
         */
        public abstract void updateSingle(RealUpOnBean bean, int type);

    }

    interface Model extends BaseModel {
        void updateSingle(RealUpOnBean bean, HttpCallback callback);
    }

    interface View extends IBaseView {
        void updateSingleSuccess(int type, String result);

    }

}
