/*
 * Pairs a pay type name with its list of RateOutBean rates; both fields are set through setters,
 * and getList returns the stored list itself.
 */
package com.brivolix.huixinfu.bean;

import java.util.ArrayList;

/**
 * The rates of one pay type.
 */
public class RateUseBean {
    private String type;
    private ArrayList<RateOutBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<RateOutBean> getList() {
        return list;
    }

    public void setList(ArrayList<RateOutBean> list) {
        this.list = list;
    }
}
