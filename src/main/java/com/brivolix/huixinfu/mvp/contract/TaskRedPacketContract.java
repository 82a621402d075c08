/*
 * The contract covers a task list and a red-packet request. The Presenter's getTask takes a page
 * and a list view that the Model call lacks.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.TaskRedPacketOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.List;

public interface TaskRedPacketContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * page is neither part of the Model request nor of the View callback, so the contract
         * leaves its use to the presenter. payPattern and type come back with the items.
         */
        public abstract void getTask(int payPattern, int type, int page, String user_id, PullToRefreshListView listView);

        public abstract void getRedPacket(String user_id, String ticketId);
    }

    interface Model extends BaseModel {
        void getTask(int payPattern, int type, String user_id, HttpCallback callback);

        void getRedPacket(String user_id, String ticketId, HttpCallback callback);
    }

    interface View extends IBaseView {
        void getTaskSucess(int payPattern, int type, List<TaskRedPacketOutBean> items);

        void getRedPacketSucess();
    }

}
