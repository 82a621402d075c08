/*
 * Request body made of the interface name, key, timestamp and merchant number, all set once by the
 * constructor. Here the merchant field is spelled merchantNo in lower camel case, so any mapping
 * keyed on field names sees merchantNo rather than MerchantNo.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class GetUserInfoOnBean implements Serializable {

    private static final long serialVersionUID = -6838053315422923949L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String merchantNo;

    public GetUserInfoOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.merchantNo = merchantNo;
    }
}
