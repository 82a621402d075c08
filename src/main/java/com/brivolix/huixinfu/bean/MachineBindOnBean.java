/*
 * Request payload pairing a device StockId with an agent merchant and a merchant number, after the
 * shared TransType, TransKey and TrasnTimeSpan.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineBindOnBean implements Serializable{
    private static final long serialVersionUID = 4529338815482931484L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String AgentMerchantNo;//代理人商户
    private String MerchantNo;//商户号
    private String StockId;//设备号

    /**
     * agentMerchantNo, merchantNo and stockId are all Strings, so passing them in the wrong order
     * still compiles.
     */
    public MachineBindOnBean(String transType, String transKey, long trasnTimeSpan, String agentMerchantNo, String merchantNo, String stockId) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        AgentMerchantNo = agentMerchantNo;
        MerchantNo = merchantNo;
        StockId = stockId;
    }
}
