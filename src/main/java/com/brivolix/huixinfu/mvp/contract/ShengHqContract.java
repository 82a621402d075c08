/*
 * The contract has three requests: a business list, a call sent as a prepared okhttp RequestBody,
 * and a discount lookup by IP address. The Presenter hands the user and arguments to the Model
 * with an HttpCallback and reports through the View.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.ShqOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import okhttp3.RequestBody;

public interface ShengHqContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Callers build the RequestBody themselves. The list view and flag stay on the presenter
         * side, and flag returns in getBussiListSuccess.
         */
        public abstract void getBussiList(String user_id, RequestBody request, PullToRefreshListView listView, int flag);

        public abstract void getGit(String user_id, RequestBody request);

        public abstract void getDiscountQuan(String user_id, String ipAddress);
    }

    interface Model extends BaseModel {
        void getBussiList(String user_id, RequestBody request, HttpCallback callback);

        void getGit(String user_id, RequestBody request, HttpCallback callback);

        void getDiscountQuan(String user_id, String ipAddress, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getBussiListSuccess(ArrayList<ShqOutBean> info, int flag);

        void getGitSuccess();

        /**
         * The discount lookup returns three separate strings, not a bean.
         */
        void getDiscountQuanSuccess(String discount, String isPayPsw, String isSetPsw);
    }

}
