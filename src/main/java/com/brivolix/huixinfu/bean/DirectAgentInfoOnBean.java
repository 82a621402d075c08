/*
 * Bundles a paged lookup of a merchant's direct agents: type, key, long time span, merchant number
 * and int page number, all taken from the constructor and never exposed through accessors.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 获取我的直接代理商传递参数
 *
 */
public class DirectAgentInfoOnBean implements Serializable {
	private static final long serialVersionUID = 5437755362677929755L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private int CurPage;

	/**
	 * The parameters carry the fields' exact names, so each assignment needs this. to reach the
	 * field instead of the parameter.
	 */
	public DirectAgentInfoOnBean(String TransType, String TransKey,
			long TrasnTimeSpan, String MerchantNo, int CurPage) {
		this.TransType = TransType;
		this.TransKey = TransKey;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.MerchantNo = MerchantNo;
		this.CurPage = CurPage;
	}
}
