/*
 * Request payload for a paged merchant search by level type, name and phone under an agent
 * merchant, with the shared TransType, TransKey and TrasnTimeSpan, fixed by the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MerchantOnBean implements Serializable{
    private static final long serialVersionUID = 1023499641955100820L;

    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String MerchantNo;//代理人商户
    /**
     * A String, so a caller that leaves it out, as the trailing comment allows, can pass null.
     */
    private String LevelType;//开卡等级不传
    private String Name;//名称
    private String PhoneNumber;//电话
    /**
     * Unlike MerchantManagerOnBean there is no PageSize, only the page number.
     */
    private int CurPage;//当前页

    public MerchantOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String levelType, String name, String phoneNumber, int curPage) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        LevelType = levelType;
        Name = name;
        PhoneNumber = phoneNumber;
        CurPage = curPage;
    }
}
