package com.pos.fuyu.module;

import java.io.Serializable;

/**
 * The result of a card payment as the acquirer confirmed it.
 */
public class ResultModule implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String orderNo;
    public final String cardNo;
    public final String tranAmount;
    public final String payTime;

    public ResultModule(String orderNo, String cardNo, String tranAmount, String payTime) {
        this.orderNo = orderNo;
        this.cardNo = cardNo;
        this.tranAmount = tranAmount;
        this.payTime = payTime;
    }
}
