package com.brivolix.huixinfu.home.view;

/**
 * Gets the reply of the merchant application (null when it could not be sent).
 */
public interface IBuesinessMerchantView {
    void ISubmitInfoBack(String response);
}
