package com.pos.fuyu.listener;

import com.pos.fuyu.module.ResultModule;

/**
 * What the card payment tells its caller. wait(cardNo) is asked once the card is read; returning
 * false stops the payment before the PIN is asked.
 */
public interface PosPayListener {
    void success(String orderNo, String statusCode, ResultModule resultModule);

    void fail(String orderNo, String msg);

    boolean wait(String orderNo);

    void interrupt();
}
