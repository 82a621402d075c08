package com.brivolix.huixinfu.mine.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The rates of one pay type (1062 grouped by PayType); travels in Intents to the collect screens.
 */
public class MapBean implements Serializable {
    private String name;
    private ArrayList<RateDetails> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<RateDetails> getList() {
        return list;
    }

    public void setList(ArrayList<RateDetails> list) {
        this.list = list;
    }

    /** One rate of the pay type, keyed by its pay class. */
    public static class RateDetails implements Serializable {
        private String payClass;
        private RateBean.DataBean dataBean;

        public RateDetails(String payClass, RateBean.DataBean dataBean) {
            this.payClass = payClass;
            this.dataBean = dataBean;
        }
    }
}
