package com.brivolix.huixinfu.bean;

/**
 * Order request of a channel payment (quick pay, scan codes, phone POS), posted as a form to the
 * order address that the channel's pay-URL request returned (payUrl).
 */
public class KuaiJieOnBean {
    private String money;
    private String mchtNo;
    /** The channel's PayClass. */
    private int business;
    /** The channel's PayType (K0, SP, Z0, A0, ...). */
    private String type;
    private int mode;
    private int payType;
    private String adressID;
    /** The channel's RoutingType. */
    private int channel;
    private String payUrl;
    private String latitude = "";
    private String longitude = "";

    public KuaiJieOnBean(String money, String mchtNo, int business, String type, int mode, int payType,
                         String adressID, int channel, String payUrl) {
        this.money = money;
        this.mchtNo = mchtNo;
        this.business = business;
        this.type = type;
        this.mode = mode;
        this.payType = payType;
        this.adressID = adressID;
        this.channel = channel;
        this.payUrl = payUrl;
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

    public String getAdressID() {
        return adressID;
    }

    public int getChannel() {
        return channel;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
