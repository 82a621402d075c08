/*
 * Request payload with the shared TransType, TransKey and TrasnTimeSpan fields plus the phone
 * number to look up, fixed by the constructor with no getters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ManagerOnBean implements Serializable{
    private static final long serialVersionUID = -4568238395592121625L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String Phone;//查询的手机号码

    public ManagerOnBean(String transType, String transKey, long trasnTimeSpan, String phone) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        Phone = phone;
    }
}
