/*
 * Declares exchangIntergral and a details lookup by IntergralDetailsOnBean, each answered through
 * an HttpCallback. The Presenter's exchangIntergral names its parameters url and userId, while the
 * Model's names the same positions name and tel. The View gets an empty success callback or a
 * total String.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface HttpsWebContract {
    interface View extends IBaseView {
        void exchangIntergralSucess();
        void getIntergralDetailsSuccess(String total);
    }

    interface Model extends BaseModel {
        void exchangIntergral(String name, String tel, HttpCallback callback);
        void getIntergralDetails(IntergralDetailsOnBean intergralDetailsOnBean, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void exchangIntergral(String url, String userId);
        public abstract void getIntergralDetails(IntergralDetailsOnBean intergralDetailsOnBean);

    }
}
