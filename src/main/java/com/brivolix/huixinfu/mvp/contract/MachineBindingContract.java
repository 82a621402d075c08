/*
 * Declares the MVP roles for two paged lookups that both take a user id, name and phone. The
 * merchant lookup also takes a merchant status and a page, and the machine-binding lookup also
 * takes a start time and a type. Each Presenter method copies the Model's arguments and replaces
 * the HttpCallback with a pull-to-refresh list and a request code. The View's two callbacks each
 * receive an error code, message, rows and that request code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MachineBindingOutBean;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface MachineBindingContract {
    interface View extends IBaseView {
        void merchantMerchantSucess(int errorCode, String errorMsg, ArrayList<MerchantOutBean> data, int request);
        void machineBindingSucess(int errorCode, String errorMsg, ArrayList<MachineBindingOutBean> data, int request);
    }

    interface Model extends BaseModel {
        void merchantMerchant(String userId, String merchantStatus, String name, String phone,int page ,HttpCallback callback);

        void machineBinding(String userId, String name, String phone, String startTime, int type,HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void merchantMerchant(String userId, String merchantStatus, String name, String phone,int page ,PullToRefreshListView listView,int request);

        /**
         * Unlike merchantMerchant, this call and its Model counterpart take no page argument.
         */
        public abstract void machineBinding(String userId, String name, String phone, String startTime, int type,PullToRefreshListView listView,int request);
    }
}
