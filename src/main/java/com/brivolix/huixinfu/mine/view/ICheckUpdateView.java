/*
 * Callbacks a screen implements to receive an update-check message, a RateBean or a new-notice
 * message.
 */
package com.brivolix.huixinfu.mine.view;

import com.brivolix.huixinfu.mine.model.RateBean;

public interface ICheckUpdateView {
    void CheckUpdateBack(String message);
    void getRateInfo(RateBean rateBean);
    void checkUpdateNewNotice(String message);
}
