/*
 * There are three requests: reading profit for a user and type as a FenRunYueOutBean, submitting
 * an amount with a merchant code, and loading a notice. Each Presenter call maps to a Model call
 * with an HttpCallback and to one View callback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.bean.TiXianNoticeOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface TixianContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProfit(String user_id, String type);

        public abstract void getTixian(String user_id, String tigerMoney, String merchantCode);

        public abstract void getTixianNotice(String user_id);
    }

    interface Model extends BaseModel {
        void getProfit(String user_id, String type, HttpCallback callback);

        /**
         * The amount travels as a string, and the reply reaches the View only as the userMoney
         * string in getTixianSucess.
         */
        void getTixian(String user_id, String tigerMoney, String merchantCode, HttpCallback callback);

        void getTixianNotice(String user_id, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getProfitSuccess(FenRunYueOutBean bean);

        void getTixianSucess(String userMoney);

        void getTixianNoticeSucess(TiXianNoticeOutBean bean);
    }

}
