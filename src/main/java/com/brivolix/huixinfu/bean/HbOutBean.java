/*
 * Response holding a single amount as a double. A bean that is never set reports 0.0, and text
 * formatting such as trailing zeros is not kept.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class HbOutBean implements Serializable {
    private static final long serialVersionUID = -6459544000701089349L;
    private double Money;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }
}
