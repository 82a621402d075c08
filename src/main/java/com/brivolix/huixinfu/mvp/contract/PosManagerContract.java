/*
 * Each Presenter operation has a Model twin that adds an HttpCallback, and the View has one
 * callback per operation. Binding and unbinding take the same four arguments. A merchant status
 * query and a merchant entry call return plain strings to the View.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface PosManagerContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void bindJiJu(String user_id, String type, String sn,String orgNo);

        public abstract void getMechantStatus(String user_id, String sn);

        public abstract void shangHuIn(String user_id,String type,String  str);

        public abstract void unBindJiJu(String user_id, String type, String sn,String orgNo);
    }

    interface Model extends BaseModel {
        void bindJiJu(String user_id, String type, String sn,String orgNo, HttpCallback callback);

        void getMechantStatus(String user_id, String sn, HttpCallback callback);

        void shangHuIn(String user_id,String type,String  str,HttpCallback callback);

        void unBindJiJu(String user_id, String type, String sn,String orgNo, HttpCallback callback);
    }

    interface View extends IBaseView {
        void bindJiJuSuccess();

        /**
         * This callback has the same name as the Presenter method getMechantStatus. It takes the
         * response fields status, oemId and merchantNo, not the request arguments, so keep the two
         * apart when implementing both sides.
         */
        void getMechantStatus(String status, String oemId, String merchantNo);

        void  shangHuInSuccess(String merchantNo);

        void unBindJiJuSuccess();
    }

}
