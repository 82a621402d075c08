package com.brivolix.huixinfu.mine.model;

import java.io.Serializable;

/**
 * Request bean of 1001, 1006, 1028, 1057, 1085, 1153 (my merchants) and 1155 (promo texts); Gson writes
 * the set fields.
 */
public class PlaceBean implements Serializable {
    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private Integer AgentID;
    private String Code;
    private String PhoneNumber;
    private String MerchantNo;
    private Integer CurPage;
    private Integer PageSize;
    private Integer Level;
    private Integer Type;
    private Integer Source;
    private String Name;

    /** 1006: the bank list; 1155: the promo texts. */
    public PlaceBean(String transType, String transKey, long date) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = date;
    }

    /** 1057: banners. */
    public PlaceBean(String transType, String transKey, long date, int agentId) {
        this(transType, transKey, date);
        AgentID = agentId;
    }

    /** 1001/1085: an SMS code sent to a phone. */
    public PlaceBean(String transType, String transKey, String code, String phoneNumber, long date) {
        this(transType, transKey, date);
        Code = code;
        PhoneNumber = phoneNumber;
    }

    /** 1028: one page of the notices. */
    public PlaceBean(String transType, String transKey, String merchantNo, int page, int pageSize, long date, int agentId) {
        this(transType, transKey, date, agentId);
        MerchantNo = merchantNo;
        CurPage = page;
        PageSize = pageSize;
    }

    /** 1153: one page of my merchants of a level, by tab type, source and name / phone filters. */
    public PlaceBean(String transType, String transKey, String merchantNo, int level, int type, int source, String name,
                     String phoneNumber, int page, int pageSize, long date) {
        this(transType, transKey, date);
        MerchantNo = merchantNo;
        Level = level;
        Type = type;
        Source = source;
        Name = name;
        PhoneNumber = phoneNumber;
        CurPage = page;
        PageSize = pageSize;
    }

    public String getCode() {
        return Code;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }
}
