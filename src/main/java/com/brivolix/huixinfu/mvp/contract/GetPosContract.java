/*
 * Declares one argument-free request answered through an HttpCallback. The View receives the
 * ProductionOutBean.Production list together with three Strings named first, second and third.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface GetPosContract {
    interface View extends IBaseView {
        void getProductionSuccess(ArrayList<ProductionOutBean.Production> productionList,String first,String second,String third);
    }

    interface Model extends BaseModel {
        void getProduction(HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getProduction();

    }
}
