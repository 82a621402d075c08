/*
 * Declares two getUpgradeInfo overloads, one taking an extra String, each answering through an
 * OnDataLoadListener.
 */
package com.brivolix.huixinfu.AgentsUpgrade.model;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;

/**
 * 代理商升级的model层
 */

public interface IUpgradeAgentsData {
    void getUpgradeInfo(OnDataLoadListener onDataLoadListener);
    void getUpgradeInfo(String param, OnDataLoadListener onDataLoadListener);

}
