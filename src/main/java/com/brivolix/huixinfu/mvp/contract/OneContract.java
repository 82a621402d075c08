/*
 * Declares the MVP roles for six independent calls: the banner, merchant status by user id and
 * merchant number, user info, messages by user id, a URL, and shangHuIn with a user id, type and
 * alismId. Each Model method takes the Presenter's inputs plus an HttpCallback, except
 * getUserInfo, where the Presenter adds a pull-to-refresh scroll view and a boolean update that
 * the Model lacks. Each View callback carries one call's result, such as the URL with its title,
 * type and extra strings.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface OneContract {
    interface View extends IBaseView {
        void getBannerSucess(BannerBean data2);

        void getMechantStatus(String result, String message, String status);

        /**
         * The boolean type has no counterpart in the Model's getUserInfo; only the Presenter's
         * version takes a boolean, named update.
         */
        void getUserInfoSuccess(LoginInfoBean data, boolean type);

        void getMessageSuccess(List<InfoBean.DataBean.SmsPushDetailBean> data);

        void getUrlSuccess(String url,String title,String type,String extra);

        void shangHuInSuccess(String result, String merchantId);
    }

    interface Model extends BaseModel {
        void getBanner(HttpCallback callback);

        void getMechantStatus(String userId, String merchantNo, HttpCallback callback);

        void getUserInfo(String userId, int request, HttpCallback callback);

        void getMessage(String userId, HttpCallback callback);

        void getUrl(HttpCallback callback);

        void shangHuIn(String userId, String type, String alismId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBanner();

        public abstract void getMechantStatus(String userId, String merchantNo);

        /**
         * Only this Presenter method takes a view widget, here a scroll view, and the request code
         * is passed on to the Model call as well.
         */
        public abstract void getUserInfo(String userId, PullToRefreshScrollView scrollView, int request, boolean update);

        public abstract void getMessage(String userId);

        public abstract void getUrl();

        public abstract void shangHuIn(String userId, String type, String alismId);
    }
}
