/*
 * The Presenter takes a ZHOnBean, an int type and a list view, while the Model request sends only
 * the bean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.ZHOnBean;
import com.brivolix.huixinfu.bean.ZhOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface ZhContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getZhInfo(ZHOnBean bean, int type, PullToRefreshListView listView);
    }

    interface Model extends BaseModel {
        void getZhInfo(ZHOnBean bean, HttpCallback callback);
    }

    interface View extends IBaseView {
        /**
         * Results arrive as ZhOutBean.Item entries with a flag and a total count, allQuantity,
         * none of which the Model request carries.
         */
        void getZhInfoSuccess(ArrayList<ZhOutBean.Item> info, int flag, int allQuantity);
    }

}
