/*
 * Declares a single argument-free request. The Model's getAgent answers through an HttpCallback,
 * the Presenter's counterpart omits the callback, and the View receives an ArrayList of
 * AgentOutBean.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface AgentContract {
    interface View extends IBaseView {
        void getAgentSuccess(ArrayList<AgentOutBean> agentOutBeanArrayList);
    }

    interface Model extends BaseModel {
        void getAgent(HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getAgent();
    }
}
