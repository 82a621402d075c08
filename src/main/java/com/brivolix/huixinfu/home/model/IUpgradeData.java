/*
 * Contract for loading upgrade information through a listener, with an overload that takes a URL
 * string.
 */
package com.brivolix.huixinfu.home.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;

public interface IUpgradeData {
    void getUpgradeInfo(OnDataLoadListener listener);
    void getUpgradeInfo(String url,OnDataLoadListener listener);
}
