/*
 * Declares the MVP roles for loading Intergral details. The Presenter takes an
 * IntergralDetailsOnBean request, a pull-to-refresh list and a request code, the Model makes the
 * call with an HttpCallback, and the View receives the error code, message and result list.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.bean.IntergralDetailsOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface IntergralContract {
    interface View extends IBaseView {
        void getIntergralDetailsSuccess(int errorCode, String errorMsg, ArrayList<IntergralDetailsOutBean> data, int request);
    }

    interface Model extends BaseModel {
        void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The request int reappears as the last parameter of getIntergralDetailsSuccess.
         */
        public abstract void getIntergralDetails(IntergralDetailsOnBean onBean, PullToRefreshListView listView, int request);
    }
}
