/*
 * Declares the MVP roles for a getData call built from a PosJiHuoOnBean. The Model adds an
 * HttpCallback, and the View is reached only through two argument-less callbacks, getDataYes and
 * getDataNo.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface MyTaskCardContract {
    interface View extends IBaseView {

        void getDataYes();
        void getDataNo();

    }

    interface Model extends BaseModel {

        void getData(PosJiHuoOnBean posJiHuoOnBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getData(PosJiHuoOnBean posJiHuoOnBean);
    }
}
