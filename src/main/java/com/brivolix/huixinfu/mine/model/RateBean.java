package com.brivolix.huixinfu.mine.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of 1062, the pay-channel rates. Data arrives as the JSON text of an array and is parsed
 * into list.
 */
public class RateBean {
    private int nResul;
    private String sMessage;
    private String Data;
    private ArrayList<DataBean> list;

    public int getnResul() {
        return nResul;
    }

    public int getNResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public ArrayList<DataBean> getList() {
        return list;
    }

    public void setList(ArrayList<DataBean> list) {
        this.list = list;
    }

    /** One channel rate. */
    public static class DataBean implements Serializable {
        private String PayType;
        private String PayClass;

        public String getPayType() {
            return PayType;
        }

        public String getPayClass() {
            return PayClass;
        }
    }
}
