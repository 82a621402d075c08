/*
 * Declares the MVP roles for three calls where the caller supplies the full URL and an OkHttp
 * RequestBody: getYhqList, getYhqRecordList and getGit. In the Presenter, the two list calls also
 * take a request code and a pull-to-refresh list. The View declares callbacks only for the Yhq
 * list, which gets rows and the request code, and for getGit, which gets nothing.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.YhqOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import okhttp3.RequestBody;

public interface MyYhFragmentContract {

    interface View extends IBaseView {
        void getYhqListSuccess(ArrayList<YhqOutBean> data, int request);

        void getGitSuccess();
    }

    interface Model extends BaseModel {

        void getYhqList(String url, RequestBody body, HttpCallback callback);

        void getYhqRecordList(String url, RequestBody body, HttpCallback callback);

        void getGit(String url, RequestBody body, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getYhqList(String url, RequestBody body, int request, PullToRefreshListView listView);

        public abstract void getYhqRecordList(String url, RequestBody body, int request, PullToRefreshListView listView);

        public abstract void getGit(String url, RequestBody body);
    }
}
