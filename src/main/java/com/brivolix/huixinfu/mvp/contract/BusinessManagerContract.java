/*
 * Declares one lookup by merchant id, answered through an HttpCallback. The View receives merchant
 * name, a double free limit, a String service charge and a type as positional arguments.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface BusinessManagerContract {
    interface View extends IBaseView {
        void businessManagerSucess(String merchant_name,double free_limit,String service_charge,String type);
    }

    interface Model extends BaseModel {
        void businessManager(String merchant_id,HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void businessManager(String merchant_id);
    }
}
