/*
 * Gson reads the 1006 reply into this bean. BankPresenter passes it to the view only when nResul
 * is 1 and Data is present.
 */
package com.brivolix.huixinfu.mine.model;

import java.util.List;

/**
 * Reply of 1006, the bank list.
 */
public class BlankBean {
    /**
     * Result code. The field names are the JSON keys as spelled, so renaming a field stops Gson
     * from filling it.
     */
    private int nResul;
    private String sMessage;
    private List<DataBean> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String bankcode;
        private String bankname;

        public String getBankcode() {
            return bankcode;
        }

        public String getBankname() {
            return bankname;
        }
    }
}
