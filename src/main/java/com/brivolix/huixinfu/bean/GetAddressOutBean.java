/*
 * Holds one address record with province, city, area, street detail, recipient name, phone number
 * and zip code, plus a visibility flag and a default flag. Every field is a String with a plain
 * getter and setter, so the bean can be filled by a setter-based or reflective mapper and read
 * field by field. Because it is Serializable, a whole record can be passed between components and
 * rebuilt on the other side.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class GetAddressOutBean implements Serializable {
    /**
     * Kept fixed so that serialized copies stay readable. Changing this number makes older
     * serialized records fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4736408910972793962L;

    /**
     * AreaName : 周村区
     * CityName :
     * DetailAdress :
     * MerchantNo :
     * Name :
     * ID : 2
     * IsShow : true
     * PhoneNumber :
     * ProviceName : 西安
     * ZipCode :
     * IsDefault : 1
     */

    private String AreaName;
    private String CityName;
    private String DetailAdress;
    private String MerchantNo;
    private String Name;
    private String ID;
    /**
     * IsShow and IsDefault are stored as text even though the sample values are true and 1, so
     * callers compare strings, for example "1".equals(getIsDefault()), rather than test a boolean
     * or a number.
     */
    private String IsShow;
    private String PhoneNumber;
    private String ProviceName;
    private String ZipCode;
    private String IsDefault;

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDetailAdress() {
        return DetailAdress;
    }

    public void setDetailAdress(String DetailAdress) {
        this.DetailAdress = DetailAdress;
    }

    public String getMerchantNo() {
        return MerchantNo;
    }

    public void setMerchantNo(String MerchantNo) {
        this.MerchantNo = MerchantNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String IsShow) {
        this.IsShow = IsShow;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getProviceName() {
        return ProviceName;
    }

    public void setProviceName(String ProviceName) {
        this.ProviceName = ProviceName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }
}
