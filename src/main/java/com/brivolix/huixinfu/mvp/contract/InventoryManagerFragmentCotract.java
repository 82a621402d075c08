/*
 * Holds only the paged inventory list from the fuller inventory contract. The Presenter takes user
 * id, type, page, a pull-to-refresh list and a request code, the Model makes the call with an
 * HttpCallback, and the View receives the error code, total, rows and request code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface InventoryManagerFragmentCotract {
    interface View extends IBaseView {
        void agentInventorySuucess(int errorCode, int total, ArrayList<InventoryManagerOutBean> caships, int request);   //获取库存列表


    }

    interface Model extends BaseModel {
        void agentInventory(String userId, int type, int page, HttpCallback callback);//获取库存列表


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void agentInventory(String userId, int type, int page, PullToRefreshListView listView, int request);//获取库存列表


    }
}
