package com.brivolix.huixinfu.home.view;

import com.brivolix.huixinfu.home.model.BannerBean;

/**
 * Callback of the banner request (1057).
 */
public interface IBannerView {
    void getBannerData(BannerBean bean);
}
