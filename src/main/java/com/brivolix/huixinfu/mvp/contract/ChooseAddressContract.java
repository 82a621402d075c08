/*
 * Declares list, delete and default-setting requests for addresses. The Presenter's
 * getDeletAddress takes a list position the Model never sees, and the View gets that position back
 * on success. getDefaultAddress likewise adds a boolean checked, and the View has no callback for
 * it.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface ChooseAddressContract {
    interface View extends IBaseView {
        void getAddressSuccess(List<GetAddressOutBean> items);
        void getDeletAddressSuccess(int position);

    }

    interface Model extends BaseModel {
        void getAddress(String id, HttpCallback callback);
        void getDeletAddress(String tel, HttpCallback callback);
        void getDefaultAddress(String id,String ischeck,String userId, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getAddress(String id);
        public abstract void getDeletAddress(String tel,int position);
        public abstract void getDefaultAddress(String id,String ischeck,String userId,boolean checked);

    }
}
