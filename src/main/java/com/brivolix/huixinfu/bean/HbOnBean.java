/*
 * Request body with only the common header fields (interface name, key and timestamp) and the
 * merchant number. It has no accessors, so the constructor's values can be read only through
 * reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class HbOnBean implements Serializable {


    private static final long serialVersionUID = -4209220941243825858L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String MerchantNo;

    public HbOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
    }
}
