/*
 * Declares five order calls, each taking a JyBean that describes the order and answering through
 * an OnDataLoadListener; the implementation picks the endpoint and form fields for each call.
 */
package com.brivolix.huixinfu.AgentsUpgrade.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.home.model.JyBean;

public interface IMainFgAgentsData {
    void getMainWx(JyBean wxJyBean, OnDataLoadListener listener);
    void getMainKJ(JyBean kjJyBean, OnDataLoadListener listener);
    void getMainYuE(JyBean yuEJyBean, OnDataLoadListener listener);
    void getMainZFB(JyBean zfbJyBean, OnDataLoadListener listener);
    /** An in-app (Alipay / WeChat SDK) order at UrlConfig.PayUrl. */
    void getMainZFB2(JyBean bean, OnDataLoadListener listener);
}
