/*
 * Carries the bank-list reply: nResul and sMessage are the status pair, and Data holds the banks,
 * each with a code and a name. There are only getters, so app code never changes a parsed reply.
 */
package com.brivolix.huixinfu.bean;

import java.util.ArrayList;

/**
 * Reply of 1006, the list of banks; Data is a JSON array here.
 */
public class BankInfo {
    private int nResul;
    private String sMessage;
    private ArrayList<Bank> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public ArrayList<Bank> getData() {
        return Data;
    }

    public static class Bank {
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
