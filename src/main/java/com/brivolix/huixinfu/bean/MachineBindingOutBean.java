/*
 * One user row for machine binding: name, merchant number, phone, level value and level name, all
 * Strings whose getters and setters store and return them unchanged.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineBindingOutBean implements Serializable{
    private static final long serialVersionUID = 5946683210730543113L;
    private String Name;//用户名称
    private String MerchantNo;//商编号
    private String PhoneNumber;//手机号
    /**
     * A String here, unlike the int LevelValue in LoginOutBean.MerchantBean, so numeric comparison
     * needs parsing and must handle null.
     */
    private String LevelValue;//用户等级
    private String LevelName;//等级名称

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMerchantNo() {
        return MerchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        MerchantNo = merchantNo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getLevelValue() {
        return LevelValue;
    }

    public void setLevelValue(String levelValue) {
        LevelValue = levelValue;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}
