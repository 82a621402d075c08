/*
 * A paged record list on a plain PullToRefreshListView that yields CallBackRecordOutBean items.
 * The Presenter's first parameter is named machineId, the Model's merchantId. The Model gets
 * state, page size and page number with an HttpCallback, and the View receives state, items and a
 * total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.CallBackRecordOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface CallBackFragmentContract {
    interface View extends IBaseView {
        void downPickRecordSuucess(int state,ArrayList<CallBackRecordOutBean> callBackRecordOutBeans,int total);
    }

    interface Model extends BaseModel {
        void downPickRecord(String merchantId,int state,int pageSize,int pageNo, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void downPickRecord(String machineId,int state,int pageSize,int pageNo, PullToRefreshListView pullToRefreshListView, int total);
    }
}
