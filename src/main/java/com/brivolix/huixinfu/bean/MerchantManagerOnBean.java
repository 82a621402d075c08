/*
 * Request payload for a paged merchant list under an agent merchant, filtered by Cj and
 * CheckState, with the shared TransType, TransKey and TrasnTimeSpan, all fixed by the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MerchantManagerOnBean implements Serializable {
    private static final long serialVersionUID = 5455907153575448541L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String MerchantNo;//代理人商户
    /**
     * As an int it always carries a value, even when the caller means not to filter by it.
     */
    private int Cj;//等级，不参与查询可以不传
    /**
     * A String here, while LoginOutBean.MerchantBean holds CheckState as an int.
     */
    private String CheckState;//审核状态 0:未过，1：通过 2:拒绝
    private int PageSize;//页面记录数
    private int CurPage;//当前页


    public MerchantManagerOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, int cj, String checkState, int pageSize, int curPage) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        Cj = cj;
        CheckState = checkState;
        PageSize = pageSize;
        CurPage = curPage;
    }
}
