/*
 * The Presenter passes user_id and shopid to the Model with an HttpCallback.
 * exchangIntergralSucess tells the View the request succeeded and carries no data.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface SignIntergralDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void exchangIntergral(String user_id, String shopid);
    }

    interface Model extends BaseModel {
        void exchangIntergral(String user_id, String shopid, HttpCallback callback);
    }

    interface View extends IBaseView {
        void exchangIntergralSucess();
    }

}
