/*
 * The Presenter takes filter strings, payPattern, type, a list view and a flag. The Model gets the
 * same filters without the view and flag.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface TradeQueryContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void tradeQuery(String user_id, String tradeType, String rePayType, String orderNum, int payPattern, int type, PullToRefreshListView listView,int flag);
    }

    interface Model extends BaseModel {
        void tradeQuery(String user_id, String tradeType, String rePayType, String orderNum, int payPattern, int type, HttpCallback callback);
    }

    interface View extends IBaseView {
        /**
         * payPattern and flag come back with a totalMoney string and the items, so the presenter
         * must keep flag from the request.
         */
        void tradeQuerySucess(int payPattern, String totalMoney, ArrayList<TradeQueryOutBean> items, int flag);

    }

}
