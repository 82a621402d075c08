/*
 * Declares the MVP roles for two list loads whose View callbacks share one shape: error code,
 * CouponsOutBean.DataList rows and a total. The Presenter's getCouponsInfo names its two ints
 * fenRun and type, where the Model names them markType and fenWeiType. getFenRunInfos takes a page
 * in the Model but a request code, list and type in the Presenter.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CouponsOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface NewFenRunContract {
    interface View extends IBaseView {
        void getCouponsInfoSuccess(int errorCode, ArrayList<CouponsOutBean.DataList> data, int total);

        void getFenRunInfoSuccess(int errorCode, ArrayList<CouponsOutBean.DataList> data, int total);
    }

    interface Model extends BaseModel {
        void getCouponsInfo(String userId, int markType, int fenWeiType, HttpCallback callback);

        void getFenRunInfos(String userId,int page,  HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getCouponsInfo(String userId, int fenRun, int type, PullToRefreshListView listView, int request);
        /**
         * The argument order differs from getCouponsInfo: the request code comes before the list
         * view, and an extra type follows it.
         */
        public abstract void getFenRunInfos(String userId,int request,PullToRefreshListView listView,int type);

    }
}
