/*
 * One line of points history with amount, time added and type, each held as a String even where
 * the sample shows numbers.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class IntergralDetailsOutBean implements Serializable {
    private static final long serialVersionUID = 1790712707445473537L;

    /**
     * Integral : 10
     * AddTime : 2016-12-20 11:22:11
     * Type : 1
     */

    private String Integral;
    private String AddTime;
    /**
     * Type comes back as text while the request sends it as an int, so matching a row to the
     * requested filter needs Integer.parseInt or a string comparison.
     */
    private String Type;

    public String getIntegral() {
        return Integral;
    }

    public void setIntegral(String Integral) {
        this.Integral = Integral;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
