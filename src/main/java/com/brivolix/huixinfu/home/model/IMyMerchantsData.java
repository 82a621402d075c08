/*
 * Contract for loading merchant data for a PlaceBean, with the result delivered through an
 * OnDataLoadListener.
 */
package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public interface IMyMerchantsData {

    void getMyMerchantsInfo(PlaceBean place , OnDataLoadListener listener);
}
