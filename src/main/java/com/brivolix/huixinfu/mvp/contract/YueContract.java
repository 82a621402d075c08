/*
 * There are two requests: submitting a TiXianOnBean, answered only by tiXianSuccess, and reading
 * profit for a user and type as a FenRunYueOutBean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.bean.TiXianOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface YueContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void tiXian(TiXianOnBean bean);

        /**
         * This has the same signature and result type as getProfit in TixianContract, so the same
         * bean shape feeds both Views.
         */
        public abstract void getProfit(String user_id, String type);
    }

    interface Model extends BaseModel {
        void tiXian(TiXianOnBean bean, HttpCallback callback);

        void getProfit(String user_id, String type, HttpCallback callback);
    }

    interface View extends IBaseView {
        void tiXianSuccess();

        void getProfitSuccess(FenRunYueOutBean bean);
    }

}
