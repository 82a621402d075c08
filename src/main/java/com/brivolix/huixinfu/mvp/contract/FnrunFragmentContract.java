/*
 * Same signatures as FenRunDetailContract but declared as separate types, so presenters and views
 * of the two cannot be swapped. A FenRunDetailOnBean, a PullToRefreshListView and an int state go
 * to the Presenter. The Model gets the bean with an HttpCallback, and the View receives state,
 * page size, total amount, items and order count.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface FnrunFragmentContract {
    interface View extends IBaseView {
        void getFenRunInfoSuccess( int state,int pageSize,double totalAmount, ArrayList<FenRunOutBean.Item> items, int orderCount);
    }

    interface Model extends BaseModel {
        void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean, PullToRefreshListView pullToRefreshListView, int state);
    }
}
