/*
 * Contract for loading record data for a PlaceBean, reporting through an OnDataLoadListener.
 */
package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public interface IRecordData {
    void getRecordData(PlaceBean place, OnDataLoadListener listener);
}
