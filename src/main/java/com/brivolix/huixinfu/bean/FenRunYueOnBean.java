/*
 * Bundles a balance query (merchant number and balance type as strings, plus type, key and time
 * span); the constructor fixes all five values.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 分润余额输入
 */
public class FenRunYueOnBean implements Serializable{
	private static final long serialVersionUID = -6408240137386554990L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private String BalanceType;
	public FenRunYueOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String balanceType) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		BalanceType = balanceType;
	}
}
