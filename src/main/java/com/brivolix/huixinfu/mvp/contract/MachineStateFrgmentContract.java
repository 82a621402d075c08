/*
 * Declares the MVP roles for a bind action and a paged bind-detail lookup. machineBind sends a
 * merchant id, name and phone and reports back a message and an error code. machineBindDetail
 * sends a merchant id, user id, type and page, and its View callback gets two separate
 * CheckMachineDetailOutBean lists plus a total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface MachineStateFrgmentContract {
    interface View extends IBaseView {
        void machineBindSucess(String errorMsg,int errorCode);
        /**
         * Has no request parameter, although the Presenter's machineBindDetail takes one.
         */
        void machineBindDetailSucess(int errorCode, ArrayList<CheckMachineDetailOutBean> data6, ArrayList<CheckMachineDetailOutBean> data7,int total);
    }

    interface Model extends BaseModel {
        void machineBind(String merchantId, String name, String phone, HttpCallback callback);
        void machineBindDetail(String merchantId, String userId, int type, int page, HttpCallback callback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void machineBind(String merchantId, String name, String phone);
        /**
         * Takes a pull-to-refresh scroll view rather than a list view.
         */
        public abstract void machineBindDetail(String merchantId, String userId, int type, int page, PullToRefreshScrollView scrollView, int request);

    }

}
