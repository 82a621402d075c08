/*
 * Receives UpgradeAgentsPresenter's AgentsInfoBean, or null when loading failed.
 */
package com.brivolix.huixinfu.AgentsUpgrade.view;

import com.brivolix.huixinfu.AgentsUpgrade.model.AgentsInfoBean;

public interface IUpgradeAgentsView {

    //代理升级
    void UpgradeInfo(AgentsInfoBean bean);
}
