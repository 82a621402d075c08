/*
 * Empty contract: its View, Model and Presenter declare nothing, so only the IBaseView, BaseModel
 * and BasePresenter members apply.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;

public interface FenRunYueContract {
    interface View extends IBaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View,Model> {

    }
}
