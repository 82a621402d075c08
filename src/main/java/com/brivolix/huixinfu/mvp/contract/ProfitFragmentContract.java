/*
 * One request is answered by a single ProfitOutBean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.ProfitOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface ProfitFragmentContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * heBaoDay stays an int on both the Presenter and the Model call and is passed through
         * unchanged.
         */
        public abstract void getProfit(String user_id, int heBaoDay);
    }

    interface Model extends BaseModel {


        void getProfit(String user_id, int heBaoDay, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getProfitSucess(ProfitOutBean bean);


    }

}
