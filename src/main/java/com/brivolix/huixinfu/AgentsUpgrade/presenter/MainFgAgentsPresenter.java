/*
 * Relays four data requests from the agents main screen to the data layer and hands each result
 * back to the view. Each public method passes the JyBean to the matching call on the data object
 * made in the constructor, together with a listener. The listener posts the view update through
 * the shared Handler, so the view is called on the thread that built the presenter. A success
 * value is cast to String; a failure passes null and drops the message.
 */
package com.brivolix.huixinfu.AgentsUpgrade.presenter;

import android.os.Handler;

import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsData;
import com.brivolix.huixinfu.AgentsUpgrade.model.IMainFgAgentsDataImpl;
import com.brivolix.huixinfu.AgentsUpgrade.view.IMainFgAgentsView;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.home.model.JyBean;

public class MainFgAgentsPresenter {

    private IMainFgAgentsView iMainFgView;
    private IMainFgAgentsData iMainFgData;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the presenter has
     * to be created on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();

    public MainFgAgentsPresenter(IMainFgAgentsView iMainFgView) {
        this.iMainFgView = iMainFgView;
        this.iMainFgData = new IMainFgAgentsDataImpl();
    }

    //微信交易流水
    public void WXTrans(JyBean bean) {
        // The listener may be called on another thread, so each branch posts to the handler rather
        // than touching the view directly.
        iMainFgData.getMainWx(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast runs inside the posted task, so a non-String success value from
                        // the data layer fails there, on the handler's thread.
                        iMainFgView.getWXInfo((String) object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null is the only failure signal the view gets, so getWXInfo must handle
                        // a null argument.
                        iMainFgView.getWXInfo(null);
                    }
                });
            }
        });
    }

    //支付宝交易流水
    public void ZFBTrans(JyBean bean) {
        // Same success and failure pattern as WXTrans, delivered to getZFBInfo.
        iMainFgData.getMainZFB(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getZFBInfo((String)object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getZFBInfo(null);
                    }
                });
            }
        });
    }

    //快捷支付交易流水
    public void KJTrans(JyBean bean) {
        // Same pattern, delivered to getKJInfo.
        iMainFgData.getMainKJ(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getKJInfo((String)object);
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

    //分润余额
    public void YuETrans(JyBean bean) {
        // Same pattern, delivered to getYuEInfo.
        iMainFgData.getMainYuE(bean, new OnDataLoadListener() {
            @Override
            public void onLoadSuccess(final Object object) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getYuEInfo((String)object);
                    }
                });
            }

            @Override
            public void onLoadFailed(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMainFgView.getYuEInfo(null);
                    }
                });
            }
        });

    }
}
