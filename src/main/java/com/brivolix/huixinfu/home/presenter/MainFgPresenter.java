/*
 * Both order calls pass the JyBean to the data layer and post its outcome to the view through one
 * Handler. The view receives the String reply on success or null on failure, so null is the only
 * sign of failure it sees, and the failure message is dropped.
 */
package com.brivolix.huixinfu.home.presenter;

import android.os.Handler;

import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsData;
import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsDataImpl;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.home.view.IMainFgView;

/**
 * Places payment orders for the merchant screens through IMainFgAgentsDataImpl and hands each reply
 * to the view on the handler's thread: quick pay, and in-app (Alipay / WeChat SDK) orders at
 * UrlConfig.PayUrl.
 */
public class MainFgPresenter {

    private IMainFgView iMainFgView;
    private IMainFgAgentsData iMainFgData;
    /**
     * A Handler built with no Looper binds to the creating thread's Looper, so the presenter must
     * be built on a thread that has one, normally the main thread, where the view callbacks then
     * run.
     */
    private Handler handler = new Handler();

    public MainFgPresenter(IMainFgView iMainFgView) {
        this.iMainFgView = iMainFgView;
        this.iMainFgData = new IMainFgAgentsDataImpl();
    }

    //快捷支付交易流水
    public void KJTrans(JyBean bean) {
        iMainFgData.getMainKJ(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast happens on the handler's thread; a reply that is not a String
                        // would throw there.
                        iMainFgView.getKJInfo((String) object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getKJInfo(null);
                    }
                });
            }
        });
    }

    //支付宝 / 微信 APP 下单
    public void ZFBTrans2(JyBean bean) {
        iMainFgData.getMainZFB2(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(Object object) {
                // Here the cast runs on the callback's thread, before posting.
                deliver((String) object);
            }

            @Override
            public void onLoadFailed(String msg) {
                deliver(null);
            }
        });
    }

    /**
     * Shared by both outcomes of ZFBTrans2, so success and failure reach getZFBInfo2 the same way.
     */
    private void deliver(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                iMainFgView.getZFBInfo2(result);
            }
        });
    }
}
