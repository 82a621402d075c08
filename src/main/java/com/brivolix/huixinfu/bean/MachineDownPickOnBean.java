/*
 * Request payload carrying several device ids and a deposit flag for a merchant and an agent
 * merchant, with the shared TransType, TransKey and TrasnTimeSpan.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineDownPickOnBean implements Serializable {
    private static final long serialVersionUID = 7003959947898505813L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String MerchantNo;
    private String AgentMerchantNo;
    private String[] SockIds;//设备号(string[])
    private int IsDeposit;//押金：1 是，0 否

    /**
     * Takes merchantNo before agentMerchantNo, the reverse of MachineBindOnBean; sockIds is stored
     * by reference, so later edits to that array show here.
     */
    public MachineDownPickOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String agentMerchantNo, String[] sockIds, int isDeposit) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        MerchantNo = merchantNo;
        AgentMerchantNo = agentMerchantNo;
        SockIds = sockIds;
        IsDeposit = isDeposit;
    }
}
