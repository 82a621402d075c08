/*
 * Declares the MVP roles for an upgrade screen, as the comments label it. getUpgrade takes no
 * input and returns a list of UpgradeOutBean, while xiaDan sends an AlipayOnBean and the View gets
 * one outTradeNo String back. Each Model variant differs only by the added HttpCallback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.bean.UpgradeOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface NewUpgradeContract {
    interface View extends IBaseView {
        void getUpgradeSuccess(List<UpgradeOutBean> data);   //获取升级列表

        void xiaDanSuccess(String outTradeNo);
    }

    interface Model extends BaseModel {
        void getUpgrade(HttpCallback callback);//获取升级列表

        void xiaDan(AlipayOnBean alipayOnBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpgrade();//获取升级列表

        public abstract void xiaDan(AlipayOnBean alipayOnBean);
    }
}
