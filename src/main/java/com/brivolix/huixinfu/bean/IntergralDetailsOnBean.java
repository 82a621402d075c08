/*
 * Paged request for points history. Besides the common header fields and merchant number, it
 * carries a type filter, the rows per page and the page to fetch, all fixed by the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class IntergralDetailsOnBean implements Serializable {
    private static final long serialVersionUID = 2595825402695423074L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;
    /**商户号*/
    private String MerchantNo;

    /**类型*/
    private int Type;
//    每页行数
    private int PageSize;
//    当前页数
    private int CurPage;



    /**
     * type, pageSize and curPage are all int, so swapping them at a call site still compiles. The
     * order is type, then rows per page, then current page.
     */
    public IntergralDetailsOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, int type, int pageSize, int curPage) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        Type = type;
        PageSize = pageSize;
        CurPage = curPage;
    }
}
