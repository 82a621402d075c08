/*
 * One record of a merchant number, a third-party merchant number, two third-party key fields, a
 * status and a route type, keyed by ID. All are Strings with plain accessors. The field names copy
 * the upper-case keys of the sample exactly.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class JinJianOutBean implements Serializable {


    private static final long serialVersionUID = 4518756219476744058L;

    /**
     * ID : 13
     * MCHT_NO :
     * THRID_MCHT_NO :
     * THRID_MCHT_KEY :
     * STATUS : 0
     * ROUTYPE : 0
     * THRID_MCHT_KEY1 :
     */

    private String ID;
    private String MCHT_NO;
    private String THRID_MCHT_NO;
    private String THRID_MCHT_KEY;
    /**
     * STATUS and ROUTYPE hold codes as text, as the sample 0 shows. Being Strings, they must be
     * compared with equals, not ==.
     */
    private String STATUS;
    private String ROUTYPE;
    private String THRID_MCHT_KEY1;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMCHT_NO() {
        return MCHT_NO;
    }

    public void setMCHT_NO(String MCHT_NO) {
        this.MCHT_NO = MCHT_NO;
    }

    public String getTHRID_MCHT_NO() {
        return THRID_MCHT_NO;
    }

    public void setTHRID_MCHT_NO(String THRID_MCHT_NO) {
        this.THRID_MCHT_NO = THRID_MCHT_NO;
    }

    public String getTHRID_MCHT_KEY() {
        return THRID_MCHT_KEY;
    }

    public void setTHRID_MCHT_KEY(String THRID_MCHT_KEY) {
        this.THRID_MCHT_KEY = THRID_MCHT_KEY;
    }

    public String getROUTYPE() {
        return ROUTYPE;
    }

    public void setROUTYPE(String ROUTYPE) {
        this.ROUTYPE = ROUTYPE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTHRID_MCHT_KEY1() {
        return THRID_MCHT_KEY1;
    }

    public void setTHRID_MCHT_KEY1(String THRID_MCHT_KEY1) {
        this.THRID_MCHT_KEY1 = THRID_MCHT_KEY1;
    }
}
