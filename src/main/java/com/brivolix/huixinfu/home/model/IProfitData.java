/*
 * Contract for two PlaceBean-based loads, getIProfitData and getYuDianRecord, each reporting its
 * result to an OnDataLoadListener.
 */
package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public interface IProfitData {
    void getIProfitData(PlaceBean place, OnDataLoadListener listener);
    void getYuDianRecord(PlaceBean place, OnDataLoadListener listener);
}
