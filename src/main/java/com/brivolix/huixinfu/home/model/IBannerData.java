/*
 * Contract for loading banner data for a PlaceBean, with results reported through a listener.
 */
package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public interface IBannerData {
    void getBannerData(PlaceBean bean, OnDataLoadListener onDataLoadListener);
}
