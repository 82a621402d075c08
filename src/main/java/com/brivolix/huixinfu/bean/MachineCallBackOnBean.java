/*
 * Request payload naming one device by SockId for an agent merchant and a user number, with the
 * shared TransType, TransKey and TrasnTimeSpan, set only in the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineCallBackOnBean implements Serializable{

    private static final long serialVersionUID = -1092711730505516134L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private String AgentMerchantNo;//代理人商户
    private String MerchantNo;//用户号
    /**
     * Named SockId, unlike StockId in MachineBindOnBean.
     */
    private String SockId;//设备号

    public MachineCallBackOnBean(String transType, String transKey, long trasnTimeSpan, String agentMerchantNo, String merchantNo, String sockId) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        AgentMerchantNo = agentMerchantNo;
        MerchantNo = merchantNo;
        SockId = sockId;
    }
}
