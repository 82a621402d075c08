/*
 * Request for a paged red packet transfer list of an agent, set once in the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TaskRedPacketOnBean implements Serializable {

	private static final long serialVersionUID = 1849558192402826330L;
	/**
	 * 接口
	 */
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	/**
	 * 商户号id
	 */
	private int AgentId;
	/**
	 * 类型： （0：转出 1：转进）
	 */
	private int Type;
	/**
	 * 每页数量
	 */
	private String PageSize;
	/**
	 * 当前页
	 */
	private String CurPage;
	/**
	 * 商户号（非必须）上传是
	 */
	private String MerchantNo;
	

	/**
	 * agentId and type are ints while pageSize and curPage are Strings; merchantNo is optional per
	 * its comment and may be passed as null.
	 */
	public TaskRedPacketOnBean(String transType, String transKey,
			long trasnTimeSpan, int agentId, int type, String pageSize,
			String curPage, String merchantNo) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentId = agentId;
		Type = type;
		PageSize = pageSize;
		CurPage = curPage;
		MerchantNo = merchantNo;
	}

}
