/*
 * Request body asking for one red packet by RedId for a merchant. The class declares no getters or
 * setters, so the constructor is the only place that assigns the fields, and they can be read only
 * through reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class GetRedPacketOnBean implements Serializable {
    private static final long serialVersionUID = 1946986127937593894L;

    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String MerchantNo;
    /**红包编号*/
    private String RedId;

    public GetRedPacketOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String redId) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        RedId = redId;
    }
}
