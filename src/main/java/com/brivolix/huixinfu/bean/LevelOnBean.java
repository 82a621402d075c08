/*
 * Request body made of the common header fields and merchant number plus IsNew, passed as a text
 * flag rather than a boolean. All are set once in the constructor, and the class exposes no
 * accessors.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class LevelOnBean implements Serializable {
    private static final long serialVersionUID = 2165186959833627537L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String MerchantNo;

    /**是否查看最新的活动*/
    private String IsNew;

    public LevelOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String isNew) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        IsNew = isNew;
    }
}
