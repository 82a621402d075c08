/*
 * The tab's contract gathers many separate requests: user info, banner, sign-in info and signing,
 * a refill call, an exchange call, a product list, messages and a set of URLs. Each Presenter
 * method forwards to a Model method of the same name with an HttpCallback. Every method except
 * integralExchange has a matching success callback on the View.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public interface TabOneContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The scroll view and isBack stay with the presenter. type is forwarded to
         * Model.getUserInfo. isBack is not forwarded but returns in getUserInfoSuccess, so the
         * presenter must hold it across the request.
         */
        public abstract void getUserInfo(String user_id, PullToRefreshScrollView scrollView, int type, boolean isBack);

        public abstract void getBanner();

        public abstract void getSigninInfo(String user_id);

        public abstract void prepaidRefill(String user_id);

        /**
         * No View callback matches this call, so its result has no dedicated path back to the View
         * in this contract.
         */
        public abstract void integralExchange(String user_id);

        /**
         * All three arguments are strings, including signDay and flag, and SureSignSucess returns
         * no data.
         */
        public abstract void SureSign(String user_id, String signDay, String flag);

        public abstract void getProduction();

        public abstract void getMessage(String user_id);

        public abstract void getUrl();
    }

    interface Model extends BaseModel {
        void getUserInfo(String user_id, int type, HttpCallback callback);

        void getBanner(HttpCallback callback);


        void getSigninInfo(String user_id, HttpCallback callback);

        void prepaidRefill(String user_id, HttpCallback callback);

        void integralExchange(String user_id, HttpCallback callback);

        void SureSign(String user_id, String signDay, String flag, HttpCallback callback);


        void getProduction(HttpCallback callback);

        void getMessage(String user_id, HttpCallback callback);

        void getUrl(HttpCallback callback);
    }

    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean info, boolean isBack);

        void getBannerSucess(BannerBean bean);

        void getSigninInfoSucess(ArrayList<SigninOutBean> items);


        void prepaidRefillSucess(String data);

        void SureSignSucess();

        /**
         * The product list and three separate string fields arrive in one call, so a View
         * implementation receives them together.
         */
        void getProductionSuccess(ArrayList<ProductionOutBean.Production> info, String baoNianPrice, String huaFeiPrice, String piaoKuan);

        void getUrlSuccess(String registUrl, String jsUrl, String agentUrl, String zzUrl);

        void getMessageSuccess(List<InfoBean.DataBean.SmsPushDetailBean> list);
    }

}
