/*
 * Carries the fields of one payment order from the screens to the order requests. Each constructor
 * fills a different set: the first two for ordinary orders and upgrades, the third for quick pay
 * with card holder data; fields a constructor skips stay null or 0.
 */
package com.brivolix.huixinfu.home.model;

/**
 * One payment order: amount, channel code (type), the mode/payType pair and, for upgrades, the
 * level; the quick-pay form adds the card holder's data.
 */
public class JyBean {
    /**
     * Amount kept as text exactly as given; nothing here parses or checks it.
     */
    private String money;
    private String mchtNo;
    private int business;
    private String type;
    private int mode;
    private int payType;
    /**
     * Set by the first constructor but read by no getter here.
     */
    private String childMerchantID;
    private String RechargeMerNo;
    private int level;
    private String TypeName;
    /**
     * Only the quick-pay constructor sets this; elsewhere it is 0.
     */
    private int channel;
    private String peopleName;
    private String myIDCardNo;
    private String cardNo;
    private String phoneNumber;

    public JyBean(String money, String mchtNo, int business, String type, int mode, int payType,
                  String childMerchantID, String rechargeMerNo, int level) {
        this.money = money;
        this.mchtNo = mchtNo;
        this.business = business;
        this.type = type;
        this.mode = mode;
        this.payType = payType;
        this.childMerchantID = childMerchantID;
        this.RechargeMerNo = rechargeMerNo;
        this.level = level;
    }

    /**
     * Chains to the nine-argument constructor and then adds the type name.
     */
    public JyBean(String money, String mchtNo, int business, String type, int mode, int payType,
                  String childMerchantID, String rechargeMerNo, int level, String typeName) {
        this(money, mchtNo, business, type, mode, payType, childMerchantID, rechargeMerNo, level);
        this.TypeName = typeName;
    }

    /**
     * Leaves childMerchantID, RechargeMerNo and TypeName null and level 0.
     */
    public JyBean(String money, String mchtNo, int business, String type, int mode, int payType,
                  int channel, String peopleName, String myIDCardNo, String cardNo, String phoneNumber) {
        this.money = money;
        this.mchtNo = mchtNo;
        this.business = business;
        this.type = type;
        this.mode = mode;
        this.payType = payType;
        this.channel = channel;
        this.peopleName = peopleName;
        this.myIDCardNo = myIDCardNo;
        this.cardNo = cardNo;
        this.phoneNumber = phoneNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public int getBusiness() {
        return business;
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getPayType() {
        return payType;
    }

    public String getRechargeMerNo() {
        return RechargeMerNo;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Level and type name can be changed after construction, so one bean can be adjusted before it
     * is sent.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getChannel() {
        return channel;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getMyIDCardNo() {
        return myIDCardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Leaves out childMerchantID and the card holder's name, ID number, card number and phone, so
     * printing a bean does not show them.
     */
    @Override
    public String toString() {
        return "JyBean{money='" + money + "', mchtNo='" + mchtNo + "', business=" + business + ", type='" + type
                + "', mode=" + mode + ", payType=" + payType + ", RechargeMerNo='" + RechargeMerNo + "', level=" + level
                + ", TypeName='" + TypeName + "', channel=" + channel + "}";
    }
}
