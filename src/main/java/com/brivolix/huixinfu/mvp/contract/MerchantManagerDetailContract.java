/*
 * Declares the MVP roles for a paged merchant management list, as the comments label it, taking a
 * user id, type, status name and numeric status. The Presenter adds a pull-to-refresh list and a
 * request code in place of the Model's HttpCallback. The View gets the error code, total, rows and
 * request code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MerchantManagerOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface MerchantManagerDetailContract {
    interface View extends IBaseView {
        void businessManagerSucess(int errorCode, int total, ArrayList<MerchantManagerOutBean> data, int request);   //获取商户管理列表

    }

    interface Model extends BaseModel {
        void businessManagerDetail(String userId, int type, String statusName, int status, int page, HttpCallback callback);//获取商户管理列表

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void businessManagerDetail(String userId, int type, String statusName, int status, int page, PullToRefreshListView listView, int request);//获取商户管理列表

    }
}
