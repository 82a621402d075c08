/*
 * Declares one request with an HbOnBean, answered through an HttpCallback. The View receives two
 * counts, an int what and two separate HbOutBean lists in a single callback.
 */
package com.brivolix.huixinfu.mvp.contract;

import com.brivolix.huixinfu.bean.HbOnBean;
import com.brivolix.huixinfu.bean.HbOutBean;
import com.brivolix.huixinfu.mvp.base.BaseModel;
import com.brivolix.huixinfu.mvp.base.BasePresenter;
import com.brivolix.huixinfu.mvp.base.IBaseView;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

public interface FanXianContract {
    interface View extends IBaseView {
        void getHbDataSuccess(int oneCount,int twoCount, int what,ArrayList<HbOutBean> itemsOne,ArrayList<HbOutBean> itemsTwo);

    }

    interface Model extends BaseModel {
        void getHbData(HbOnBean hbOnBean, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
           public abstract void getHbData(HbOnBean hbOnBean);
    }
}
