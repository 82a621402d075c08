/*
 * Request payload for a paged binding-detail query: the shared TransType, TransKey and
 * TrasnTimeSpan, agent and merchant numbers, a Type code and a page number.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineBindDetailOnBean implements Serializable {
    private static final long serialVersionUID = 4240757094940310738L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String AgentMerchantNo;//代理人商户
    private String MerchantNo;//商户号
    private int Type;//1：体验机   2：分润机器  3.我的机器
    private int CurPage;//页码

    /**
     * Stores each argument as given with no range check, and the class has no getters.
     */
    public MachineBindDetailOnBean(String transType, String transKey, long trasnTimeSpan, String agentMerchantNo, String merchantNo, int type, int curPage) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        AgentMerchantNo = agentMerchantNo;
        MerchantNo = merchantNo;
        Type = type;
        CurPage = curPage;
    }
}
