/*
 * Declares the MVP roles for an earning-record lookup by user id, corpyear and status. The
 * Presenter takes an extra int type that the Model call lacks. The View receives a list of
 * RecommendPostCashBean rows, an int totalmoney and an error code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.EarnRecordOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface NewEarningRecordContract {
    interface View extends IBaseView {
        void getEarningRecordSucess(List<EarnRecordOutBean.RecommendPostCashBean> recommendPostCash,int totalmoney, int errorCode);
    }

    interface Model extends BaseModel {
        void getEarningRecord(String userId, String corpyear, String status, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getEarningRecord(String userId, String corpyear, String status,int type);
    }
}
