/*
 * Declares three requests: machineCallBack, a detail lookup and a paged record list, each answered
 * through an HttpCallback. The record-list Presenter also takes a PullToRefreshExpandableListView
 * and a total that the Model never receives. The View gets details as CheckMachineDetailOutBean
 * items and records as state, CallBackOutBean items and a total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.brivolix.huixinfu.bean.CallBackOutBean;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface CallBackContract {
    interface View extends IBaseView {
        void machineCallBackSucess();
        void checkMachineDetailsSuucess(ArrayList<CheckMachineDetailOutBean> checkMachineDetailOutBean);
        void downPickRecordSuucess(int state,ArrayList<CallBackOutBean> callBackOutBeans,int total);
    }

    interface Model extends BaseModel {
        void machineCallBack(String machineId,String merchantId,String callBackTo,HttpCallback callback);
        void checkMachineDetails(String merchantId, HttpCallback callback);
        void downPickRecord(String merchantId,int state,int pageSize,int pageNo, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * The names here are deviceSn and cash, but the Model's machineCallBack names the same
         * positions machineId and merchantId. Only position and type link them, so check the
         * implementing Presenter before reordering.
         */
        public abstract void machineCallBack(String deviceSn,String cash,String callBackTo);
        public abstract void checkMachineDetails(String machineId);
        public abstract void downPickRecord(String machineId,int state,int pageSize,int pageNo, PullToRefreshExpandableListView pullToRefreshExpandableListView, int total);


    }
}
