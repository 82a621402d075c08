/*
 * The Presenter takes the user, payPattern, type, a pull-to-refresh list and a flag. The Model
 * request carries only the first three.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.SeeInventoryOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface SeeInventoryContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void seeInventory(String user_id, int payPattern, int type, PullToRefreshListView listView, int flag);
    }

    interface Model extends BaseModel {
        void seeInventory(String user_id, int payPattern, int type, HttpCallback callback);
    }

    interface View extends IBaseView {
        /**
         * payPattern and flag are echoed from the Presenter call. They arrive together with the
         * three counts and the SeeInventoryOutBean items.
         */
        void seeInventorySucess(int allQuantity, int availableStore, int AvailableNum, int payPattern, ArrayList<SeeInventoryOutBean> items, int flag);
    }
}
