/*
 * Adds xiaDan to the getAgent flow. The Presenter passes an AlipayOnBean, and the Model's version
 * also takes an HttpCallback. The View gets xiaDanSuccess with a String message. Presenter methods
 * mirror the Model's minus the callback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface AgentDetailsContract {
    interface View extends IBaseView {
        void getAgentSuccess(ArrayList<AgentOutBean> agentOutBeanArrayList);
        void xiaDanSuccess(String message);

    }

    interface Model extends BaseModel {
        void getAgent(HttpCallback callback);
        void xiaDan(AlipayOnBean aliPayOnBean, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getAgent();
        public abstract void xiaDan(AlipayOnBean aliPayOnBean);

    }
}
