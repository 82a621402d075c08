/*
 * There are two requests: loading the user's addresses as GetAddressOutBean items, and sending a
 * XiaDanOnBean. Each Presenter call maps to a Model call with an HttpCallback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.bean.XiaDanOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface SurePayContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAddress(String user_id);

        public abstract void xiaDan(XiaDanOnBean bean);
    }

    interface Model extends BaseModel {
        void getAddress(String user_id, HttpCallback callback);

        void xiaDan(XiaDanOnBean bean, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getAddressSuccess(List<GetAddressOutBean> result);

        /**
         * The order number is the only value the View gets back from xiaDan.
         */
        void xiaDanSuccess(String orderNo);
    }

}
