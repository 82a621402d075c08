package com.brivolix.huixinfu.home.view;

import com.brivolix.huixinfu.home.model.MyMerchantBean;

/**
 * Gets one page of my merchants (null on failure).
 */
public interface IMyMerchantsView {
    void myMerchantsInfo(MyMerchantBean bean);
}
