/*
 * Declares the MVP roles for an inventory screen with three calls, as the comments label them: a
 * paged inventory list, the user's own daily average, and machineDownPick on an agent, a merchant
 * and an array of cash ids. Each Presenter method takes the Model's inputs without the
 * HttpCallback, and only the list call adds a pull-to-refresh list and a request code. Results
 * come back through the three View callbacks.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.DirectAgentInfoOutBean;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface InventoryManagerContract {
    interface View extends IBaseView {
        void agentInventorySuucess(int errorCode, int total, ArrayList<InventoryManagerOutBean> caships, int request);   //获取库存列表
        void directAgentInfoSucess(ArrayList<DirectAgentInfoOutBean> data);   //获取自己日均
        /**
         * Takes no arguments, so the View gets no data back from the pick call.
         */
        void machineDownPickSucess();
    }

    interface Model extends BaseModel {
        void agentInventory(String userId, int type, int page, HttpCallback callback);//获取库存列表
        void directAgentInfo(String userId, int page, HttpCallback callback);//获取自己日均
        void machineDownPick(String agentId, String merchantId, String[] cashIds, int i, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void agentInventory(String userId, int type, int page, PullToRefreshListView listView, int request);//获取库存列表
        /**
         * Has no page parameter, while the Model's directAgentInfo it pairs with does.
         */
        public abstract void directAgentInfo(String userId, int request);//获取自己日均
        public abstract void machineDownPick(String agentId, String merchantId, String[] cashIds, int i);

    }
}
