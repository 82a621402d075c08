package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

/**
 * Merchant application: checks the SMS code (1001), then submits the form (1085).
 */
public interface IBuesinessMerchantInfo {
    void SubmitBuesinessMerchantInfo(PlaceBean bean, BuesinessMerchantBean merchantBean, OnDataLoadListener onDataLoadListener);
}
