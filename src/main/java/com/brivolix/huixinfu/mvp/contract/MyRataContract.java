/*
 * Declares the MVP roles for fetching the rate list, as the comments label it, from a
 * MyRateOnBean. The Presenter takes only that bean, the Model adds an HttpCallback, and the View
 * receives the RateOutBean list with no error code or request code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.MyRateOnBean;
import com.brivolix.huixinfu.bean.RateOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface MyRataContract {
    interface View extends IBaseView {
        void getRateSuccess(ArrayList<RateOutBean> data);   //获取费率列表

    }

    interface Model extends BaseModel {
        void getRate(MyRateOnBean myRateOnBean,HttpCallback callback);//获取费率列表
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRate(MyRateOnBean myRateOnBean);//获取费率列表
    }
}
