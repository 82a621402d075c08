/*
 * One device entry in an inventory list, with id, machine number, name, return money, deposit
 * money and a day count for the cooperation mode, plus a selection flag. All server values are
 * Strings with plain accessors.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class InventoryManagerOutBean implements Serializable {
    private static final long serialVersionUID = -6182246820140472737L;
    /**
     * MachineNumber :
     * Name : 开元通
     * ReturnMoney : 0.01
     */

    private String ID;
    private String MachineNumber;
    private String Name;
    private String ReturnMoney;
    /**
     * This flag is not part of the sample payload. It defaults to false and is toggled through
     * setChecked, so a list can track which entries are selected without a separate structure. Its
     * accessors are named isChecked and setChecked rather than after the field, which matters to
     * any bean-property mapper.
     */
    private boolean IsChecked;
    private String DepositMoney;

//    合作模式 押金/返现 的天数
    private String PolicyLimitDay;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMachineNumber() {
        return MachineNumber;
    }

    public void setMachineNumber(String MachineNumber) {
        this.MachineNumber = MachineNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getReturnMoney() {
        return ReturnMoney;
    }

    public void setReturnMoney(String ReturnMoney) {
        this.ReturnMoney = ReturnMoney;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public void setChecked(boolean checked) {
        IsChecked = checked;
    }

    public String getDepositMoney() {
        return DepositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        DepositMoney = depositMoney;
    }

    public String getPolicyLimitDay() {
        return PolicyLimitDay;
    }

    public void setPolicyLimitDay(String policyLimitDay) {
        PolicyLimitDay = policyLimitDay;
    }
}
