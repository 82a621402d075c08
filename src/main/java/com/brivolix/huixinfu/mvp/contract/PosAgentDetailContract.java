/*
 * Contract for one agent's detail. The Presenter passes the user and POS number to the Model with
 * an HttpCallback and reports through the View. It has three operations, each with its own success
 * callback: reading level info, setting a level and setting a VIP type.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.AgentLevelInfoOutBean;
import com.brivolix.huixinfu.bean.SetAgentLevelOutBean;
import com.brivolix.huixinfu.bean.VipOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface PosAgentDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAgentLevelInfo(String user_id, String posNum);

        public abstract void setAgentLevel(String level, String user_id, String posNum);

        public abstract void setVip(String user_id, String posNum, int type);


    }

    interface Model extends BaseModel {
        void getAgentLevelInfo(String user_id, String posNum, HttpCallback callback);

        void setAgentLevel(String level, String user_id, String posNum, HttpCallback callback);

        /**
         * setVip passes user, POS number and the int type to this call unchanged, and the outcome
         * returns to the View as a VipOutBean in setVipSucess.
         */
        void setVip(String user_id, String posNum, int type, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getAgentLevelInfoSucess(ArrayList<AgentLevelInfoOutBean> agents);

        void setAgentLevelSucess(SetAgentLevelOutBean bean);

        void setVipSucess(VipOutBean bean);

    }
}
