/*
 * The contract covers three Model requests, each with an HttpCallback and a matching View
 * callback: loading the user's info, loading a bank list and committing a filled RealInfoOnBean1.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.bean.BankInfo;
import com.brivolix.huixinfu.bean.RealInfoOnBean1;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface RealNameTxtContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo(String user_id);

        /**
         * type is not passed to Model.getBankInfo but comes back in getBankInfoSuccess. The
         * presenter must keep it across the request and hand it back with the list.
         */
        public abstract void getBankInfo(int type);

        public abstract void commitInfo(RealInfoOnBean1 bean);
    }

    interface Model extends BaseModel {
        void getUserInfo(String user_id, HttpCallback callback);

        void getBankInfo(HttpCallback callback);

        void commitInfo(RealInfoOnBean1 bean, HttpCallback callback);

    }

    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean info);

        void getBankInfoSuccess(ArrayList<BankInfo.Bank> items, int type);

        void commitInfoSuccess();

    }

}
