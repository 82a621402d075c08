/*
 * Declares the MVP roles for a paged list, labelled red packets in the comments, that takes a
 * String type, user id, page and rows per page. The Presenter adds a request code and a
 * pull-to-refresh list, and the View receives the rows, an int type, the total and the request
 * code.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.HbPtOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface MyRedPacketFragmentContract {
    interface View extends IBaseView {
        void getRedPacketSuccess(ArrayList<HbPtOutBean> data, int type, int total, int request);   //获取红包列表

    }

    interface Model extends BaseModel {
        void getRedPacket(String type, String userId, int page, int rows, HttpCallback callback);//获取红包列表
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRedPacket(String type, String userId, int page, int rows, int request, PullToRefreshListView listView);//获取红包列表
    }
}
