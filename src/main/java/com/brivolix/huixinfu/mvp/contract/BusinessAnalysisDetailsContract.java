/*
 * Declares a paged query: start and end times, machine and agent ids, a state and a page number go
 * to the Model with an HttpCallback. The Presenter also takes a PullToRefreshListView and a total
 * that the Model never sees. The View receives state, a date String, the BusinessAnalysisOutBean
 * list and a total.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.BusinessAnalysisOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface BusinessAnalysisDetailsContract {
    interface View extends IBaseView {
        void businessAnalysisSucess(int state,String date,ArrayList<BusinessAnalysisOutBean> businessAnalysisOutBeans,int total);
    }

    interface Model extends BaseModel {
        void businessAnalysis(String starttime, String endtime, String machine_id ,String agent_id, int state, int pageNo, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void businessAnalysis(String starttime, String endtime, String machine_id , String agent_id, int state, int pageNo, PullToRefreshListView pullToRefreshListView, int total);
    }
}
