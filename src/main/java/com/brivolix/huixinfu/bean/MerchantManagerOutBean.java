/*
 * One row of a merchant management list: add time, name, merchant number, phone, cj level and
 * check state, all kept as Strings with plain getters and setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MerchantManagerOutBean implements Serializable {
    private static final long serialVersionUID = -4948365308618896094L;
    private String AddTime;//升级时间
    private String Name;//姓名
    private String MerchantNo;//商编号
    private String PhoneNumber;//手机号
    /**
     * A lower-case field read by getCj; MerchantManagerOnBean sends Cj as an int, so matching the
     * two needs a conversion.
     */
    private String cj;//团队等级
    /**
     * A String, so its codes compare as text, for example "1" rather than 1.
     */
    private String CheckState;//审核状态 0:未过，1：通过 2:拒绝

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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getCheckState() {
        return CheckState;
    }

    public void setCheckState(String checkState) {
        CheckState = checkState;
    }
}
