/*
 * Declares the MVP roles for fetching manager info with no input. The Presenter call takes no
 * arguments, the Model takes only an HttpCallback, and the View receives a list of ManagerOutBean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface ManagerContract {

    interface View extends IBaseView {
        void getManagerInfoSuccess(List<ManagerOutBean> data);   //获取

    }

    interface Model extends BaseModel {
        void getManagerInfo(HttpCallback callback);//获取
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getManagerInfo();//获取
    }
}
