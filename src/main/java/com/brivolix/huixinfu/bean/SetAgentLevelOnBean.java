/*
 * Request that assigns a level to a sub-merchant under a parent merchant, with values fixed in the
 * constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SetAgentLevelOnBean implements Serializable {


	private static final long serialVersionUID = 2600281406545869570L;
	/**
	 * 接口
	 */
	private String TransType;
	private String TransKey;// dedsfes
	private long TrasnTimeSpan;// 123456
	/**
	 * 上级商户号
	 */
    private String MerchantNo;
	/**
	 * 下级商户号
	 */
    private String SubMerchantNo;
	/**
	 * 等级ID（直属商户列表得到）
	 */
    private String Level_Id;

	/**
	 * merchantNo and subMerchantNo are both Strings side by side, so passing them in reverse still
	 * compiles.
	 */
	public SetAgentLevelOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String subMerchantNo,
			String level_Id) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		SubMerchantNo = subMerchantNo;
		Level_Id = level_Id;
	}
	
}
