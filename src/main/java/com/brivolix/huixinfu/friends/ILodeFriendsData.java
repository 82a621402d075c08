/*
 * Loads friend data for a PlaceBean, given an OnDataLoadListener.
 */
package com.brivolix.huixinfu.friends;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public interface ILodeFriendsData {
    void getData(PlaceBean place, OnDataLoadListener listener);
}
