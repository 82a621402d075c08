/*
 * Declares paged bill loading. The Presenter takes the BillOnBean request, a PullToRefreshListView
 * and an int state, but the Model receives only the request with an HttpCallback. The View gets a
 * state, income, a list of MyBillOutBean.Item and a total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.BillOnBean;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface BillContract {
    interface View extends IBaseView {
        void getBillInfoSuccess( int state,double income, ArrayList<MyBillOutBean.Item> items, int total);
    }

    interface Model extends BaseModel {
        void getBillInfo(BillOnBean billOnBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getBillInfo(BillOnBean billOnBean, PullToRefreshListView pullToRefreshListView, int state);
    }
}
