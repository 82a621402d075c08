/*
 * The contract loads TongDaoOutBean items for a payPattern, sends a KuaiJieOnBean through one of
 * four calls, and fetches two URLs. Each Presenter call has a Model twin that adds an
 * HttpCallback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.KuaiJieOnBean;
import com.brivolix.huixinfu.bean.PhonePosOutBean;
import com.brivolix.huixinfu.bean.TongDaoOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface TongDaoContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The list view is kept by the presenter, and only user_id and payPattern reach the Model.
         */
        public abstract void getTongDao(String user_id, int payPattern, PullToRefreshListView listView);

        /**
         * WechatWay, AlipayWay and kJWay each report back as a code and message pair through their
         * own View method. phonePosWay returns a PhonePosOutBean instead.
         */
        public abstract void WechatWay(KuaiJieOnBean b);

        public abstract void AlipayWay(KuaiJieOnBean b);

        public abstract void kJWay(KuaiJieOnBean b);

        public abstract void phonePosWay(KuaiJieOnBean b);

        public abstract void getPosUrl();

        public abstract void getPayUrl();
    }

    interface Model extends BaseModel {
        void getTongDao(String user_id, int payPattern, HttpCallback callback);

        void WechatWay(KuaiJieOnBean b, HttpCallback callback);

        void AlipayWay(KuaiJieOnBean b, HttpCallback callback);

        void kJWay(KuaiJieOnBean b, HttpCallback callback);

        void phonePosWay(KuaiJieOnBean b, HttpCallback callback);

        void getPosUrl(HttpCallback callback);

        void getPayUrl(HttpCallback callback);
    }

    interface View extends IBaseView {
        void getTongDaoSucess(List<TongDaoOutBean> items);

        /**
         * Unlike the ...Sucess callbacks, these carry a code and codeMsg pair and leave the View
         * to act on the code.
         */
        void WechatReturn(String code, String codeMsg);

        void AlipayReturn(String code, String codeMsg);

        void kuaiJieReturn(String code, String codeMsg);

        void phonePosWaySucess(PhonePosOutBean bean);

        /**
         * The two URL fetches take no arguments and each return a single URL string.
         */
        void getPosUrlSucess(String url);

        void getPayUrlSucess(String url);

    }

}
