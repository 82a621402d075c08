/*
 * Declares View, Model and Presenter roles with no methods, so this MVP screen adds nothing beyond
 * its base types.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;

public interface MyBillContract {
    interface View extends IBaseView {


    }

    interface Model extends BaseModel {


    }

    abstract class Presenter extends BasePresenter<View, Model> {


    }
}
