/*
 * Request body for recording points, made of the common header fields and merchant number plus the
 * points value and sign-in date. Both of the last two are passed as text and assigned only in the
 * constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class IntergralOnBean implements Serializable {
    private static final long serialVersionUID = -9083289496499311852L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String MerchantNo;

    /**积分*/
    private String Integral;
    /**签到日期*/
    private String SignDate;

    public IntergralOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String integral, String signDate) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        Integral = integral;
        SignDate = signDate;
    }
}
