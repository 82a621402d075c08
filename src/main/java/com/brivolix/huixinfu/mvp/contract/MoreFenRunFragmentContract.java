/*
 * Declares the MVP roles for a paged FenRun list, as the comment labels it, driven by a
 * FenRunDetailOnBean request. The Presenter adds a pull-to-refresh list and a request code. The
 * View receives the error code, total count, a double totalAmount and the FenRunOutBean.Item rows.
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

public interface MoreFenRunFragmentContract {
    interface View extends IBaseView {
        void getFenRunInfoSuccess(int errorCode, int total, double totalAmount, ArrayList<FenRunOutBean.Item> data, int request);

    }

    interface Model extends BaseModel {
        void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFenRunInfo(FenRunDetailOnBean fenRunDetailOnBean, PullToRefreshListView listView, int request);//获取分润列表

    }
}
