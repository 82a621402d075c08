/*
 * The Presenter passes user_id and an int type to the Model with an HttpCallback. The View
 * receives one AgentBenefitOutBean, and the View interface itself declares only that success
 * callback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AgentBenefitOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

public interface PosBusinessFragmentContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAgentBenefitInfo(String user_id, int type);
    }

    interface Model extends BaseModel {
        void getAgentBenefitInfo(String user_id, int type, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getAgentBenefitInfoSucess(AgentBenefitOutBean bean);
    }

}
