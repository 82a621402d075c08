/*
 * Read-only holder of one chat contact's merchant number, name, phone number and head image; the
 * class sets none of its fields itself, so every getter returns null until they are filled from
 * outside.
 */
package com.brivolix.huixinfu.talk.model;

/**
 * A chat contact of the saved "merchantList".
 */
public class ContactBean {
    private String MerchantNo;
    private String Name;
    private String PhoneNumber;
    private String HeadImage;

    public String getMerchantNo() {
        return MerchantNo;
    }

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getHeadImage() {
        return HeadImage;
    }
}
