/*
 * Declares add and edit flows for an address. Each Presenter method takes a MerchantAdress, from
 * AddressOnBean or EditAddressOnBean, with no HttpCallback. Its Model counterpart takes the same
 * object plus an HttpCallback. The View's two callbacks carry no data.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AddressOnBean;
import com.brivolix.huixinfu.bean.EditAddressOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface AddEditAddressContract {
    interface View extends IBaseView {
        void getAddAddressSuccess();
        void editAdress();
    }

    interface Model extends BaseModel {
        void getAddAddress(AddressOnBean.MerchantAdress merchantAdres, HttpCallback callback);

        void editAdress(EditAddressOnBean.MerchantAdress merchantAdres, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getAddAddress(AddressOnBean.MerchantAdress merchantAdres);

        public abstract void editAdress(EditAddressOnBean.MerchantAdress merchantAdres);
    }
}
