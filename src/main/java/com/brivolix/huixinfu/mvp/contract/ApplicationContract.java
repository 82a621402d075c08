/*
 * Declares three independent requests: status by merchant id and type, the banner, and the rate
 * for a type. Each Model method takes an HttpCallback that its Presenter counterpart omits. The
 * View receives a BannerBean, a RateBean or the status fields.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface ApplicationContract {
    interface View extends IBaseView {
        /**
         * Status comes as three positional Strings rather than a bean, in the order status, name,
         * type, which callers and implementers must both keep.
         */
        void getMechantStatus(String status,String name,String type);
        void getBannerSucess(BannerBean banner);
        void getRateSuccess(RateBean rateBean);
    }

    interface Model extends BaseModel {
        void getMechantStatus(String merchant_id, String type,  HttpCallback callback);
        void getBanner( HttpCallback callback);
        void getRate( String type,HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getMechantStatus(String merchant_id, String type);
        public abstract void getBanner( );
        public abstract void getRate( String type);
    }
}
