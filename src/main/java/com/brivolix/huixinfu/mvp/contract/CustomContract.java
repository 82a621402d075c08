/*
 * Declares a paged query. The Model takes an id, a page size and a page number with an
 * HttpCallback. The Presenter instead takes the id, two page-size counters, an int forWhat and a
 * PullToRefreshListView. The View receives totalTransNum and totalTransAmount as Strings, the
 * CustorOutBean list and a total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CustorOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface CustomContract {
    interface View extends IBaseView {
        void getUserInfoSuccess( String totalTransNum,String totalTransAmount, List<CustorOutBean> custorOutBeans, int total);
    }

    interface Model extends BaseModel {
        void getUserInfo(String id, int pageSize,int pageNo, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getUserInfo(String id, int pageSizeTotal,int pageSizeSuccess, int forWhat, PullToRefreshListView pullToRefreshListViewTotal);
    }
}
