/*
 * Bundles protocol type, key, time span, merchant number (MchtNo) and route type. The constructor
 * sets each field once, and no accessors exist to read them back.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//Pos机入数据
public class PosOnBean implements Serializable {
	
	private static final long serialVersionUID = 8605878634825584998L;
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家编号
	private String MchtNo;
	//路由类型
	private String RoutType;

	public PosOnBean(String transType, String transKey,
			long trasnTimeSpan, String mchtNo, String routType) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MchtNo = mchtNo;
		RoutType = routType;
	}
	
}
