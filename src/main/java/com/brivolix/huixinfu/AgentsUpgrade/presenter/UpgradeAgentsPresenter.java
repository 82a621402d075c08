/*
 * Loads agent upgrade information from the data layer and delivers it to the view. Each
 * getUpgradeInfo overload hands a listener to the data object built in the constructor, one with a
 * string argument and one without. Success and failure are both posted through the shared Handler,
 * so the view runs on the constructing thread. The view gets an AgentsInfoBean on success and null
 * on failure.
 */
package com.brivolix.huixinfu.AgentsUpgrade.presenter;

import android.os.Handler;

import com.brivolix.huixinfu.AgentsUpgrade.model.AgentsInfoBean;
import com.brivolix.huixinfu.AgentsUpgrade.model.IUpgradeAgentsData;
import com.brivolix.huixinfu.AgentsUpgrade.model.IUpgradeAgentsDataImpl;
import com.brivolix.huixinfu.AgentsUpgrade.view.IUpgradeAgentsView;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;

public class UpgradeAgentsPresenter {

    private IUpgradeAgentsView iUpgradeView;
    private IUpgradeAgentsData iUpgradeData;
    /**
     * Bound to the looper of the thread that creates the presenter, which then must have one.
     */
    private Handler handler = new Handler();

    public UpgradeAgentsPresenter(IUpgradeAgentsView iUpgradeView) {
        this.iUpgradeView = iUpgradeView;
        this.iUpgradeData = new IUpgradeAgentsDataImpl();
    }

    //升级代理信息
    public void getUpgradeInfo(String s) {
        // The string is passed through unchanged; the result cast to AgentsInfoBean happens later,
        // inside the posted task.
        iUpgradeData.getUpgradeInfo(s, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iUpgradeView.UpgradeInfo((AgentsInfoBean) object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure message is discarded; null tells the view the load failed.
                        iUpgradeView.UpgradeInfo(null);
                    }
                });
            }
        });
    }

    /**
     * Same delivery as the overload above, with the data layer's no-argument request.
     */
    public void getUpgradeInfo(){
        iUpgradeData.getUpgradeInfo(new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iUpgradeView.UpgradeInfo((AgentsInfoBean) object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iUpgradeView.UpgradeInfo(null);
                    }
                });
            }
        });
    }
}
