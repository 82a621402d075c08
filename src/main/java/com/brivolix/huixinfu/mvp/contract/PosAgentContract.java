/*
 * Declares the three roles of the agent screen. The Presenter is bound to this View and Model
 * through BasePresenter. The Model sends each request and reports to an HttpCallback, and the View
 * receives the results. There are two requests: an agent-level lookup and a paged, filtered agent
 * query.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MyAgentLevelOutBean;
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface PosAgentContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyAgentLevel(String user_id);

        /**
         * The list view and flag are not passed to the Model call. Flag comes back in
         * getMyAgentSucess, so the presenter must hold it across the request.
         */
        public abstract void getMyAgent(String user_id, String merchantId, String posNum, String agentPhone, int type, int page, PullToRefreshListView listView,int flag);
    }

    interface Model extends BaseModel {
        void getMyAgentLevel(String user_id, HttpCallback callback);

        void getMyAgent(String user_id, String merchantId, String posNum, String agentPhone, int type, int page, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getMyAgentLevelSucess(ArrayList<MyAgentLevelOutBean> levels);

        void getMyAgentSucess(int page, ArrayList<MyAgentOutBean> items, int flag);
    }
}
