/*
 * Builds the JSON request for several transactions. Each public constructor chains to the private
 * one, which sets type, key and timestamp, and then fills only its own fields. The fields are
 * boxed types, so any left null are skipped by Gson's default output. Each request therefore
 * carries just the keys it needs, and the field names are the JSON keys as spelled.
 */
package com.brivolix.huixinfu.mine.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request bean of 1009, 1017, 1022, 1047, 1062, 1070 and 1076; Gson writes the set fields.
 */
public class PhotoBean implements Serializable {
    private String TransType;
    private String TransKey;
    /**
     * A primitive, so this key is written in every request.
     */
    private long TrasnTimeSpan;
    /**
     * Boxed rather than int so it stays out of the JSON when unset; an int field would be written
     * as 0.
     */
    private Integer ID;
    private String MerchantNo;
    private ArrayList<String> ImagelistUrl;
    private Integer AgentID;
    private Integer SMSPushID;
    private Integer Type;
    private String VersionNumber;
    private String ImgStr;
    private String ImgType;

    /** 1070: info of one notice. */
    public PhotoBean(String transType, String transKey, long date, int id) {
        this(transType, transKey, date);
        ID = id;
    }

    /** 1017: the user record of a merchant. */
    public PhotoBean(String transType, String transKey, String merchantNo, long date) {
        this(transType, transKey, date);
        MerchantNo = merchantNo;
    }

    /** 1047: the uploaded certification image paths. */
    public PhotoBean(String transType, String transKey, int id, ArrayList<String> imagelistUrl, long date) {
        this(transType, transKey, date);
        ID = id;
        ImagelistUrl = imagelistUrl;
    }

    /** 1062: the merchant's rates. */
    public PhotoBean(String transType, String transKey, String merchantNo, long date, int agentId) {
        this(transType, transKey, merchantNo, date);
        AgentID = agentId;
    }

    /** 1076: the newest notice after the one already seen. */
    public PhotoBean(String transType, String transKey, long date, int smsPushId, int agentId, String merchantNo) {
        // Chains through the 1062 constructor, which chains through the 1017 one, so this request
        // carries MerchantNo, AgentID and SMSPushID on top of the common three fields.
        this(transType, transKey, merchantNo, date, agentId);
        SMSPushID = smsPushId;
    }

    /** 1022: version check. */
    public PhotoBean(String transType, String transKey, int type, String versionNumber, long date, int agentId) {
        this(transType, transKey, date);
        Type = type;
        VersionNumber = versionNumber;
        AgentID = agentId;
    }

    /** 1009: one image, Base64. */
    public PhotoBean(String transType, String transKey, String imgStr, String imgType, long date, String merchantNo) {
        this(transType, transKey, merchantNo, date);
        ImgStr = imgStr;
        ImgType = imgType;
    }

    private PhotoBean(String transType, String transKey, long date) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = date;
    }
}
