package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * No getters, so fields are read only through reflection or serialization.
 */
public class VipOnBean implements Serializable{
	private static final long serialVersionUID = 5646445402866104495L;
    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String AgentMerchantNo;
    private String MerchantNo;
    /**
     * Month is an int stored as given; 0 and negatives are not rejected.
     */
    private int Month;
    /**
	 * 
	 * @param transType 	接口类型
	 * @param transKey 		时间戳+密钥
	 * @param trasnTimeSpan 时间
	 * @param agentMerchantNo 代理商商户号
	 * @param merchantNo 会员的商户名
	 * @param month 天数
	 */
	public VipOnBean(String transType, String transKey, long trasnTimeSpan,
			String agentMerchantNo, String merchantNo, int month) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentMerchantNo = agentMerchantNo;
		MerchantNo = merchantNo;
		Month = month;
	}
    
}
