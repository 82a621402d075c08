/*
 * Bundles protocol type, key, time span, operation type, phone number and type. The constructor
 * sets each field once, and no accessors exist to read them back.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//获取验证码入数据
public class RandomCodeOnBean implements Serializable {
	
	private static final long serialVersionUID = 1372417105048092428L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//操作类型
	private String OperaType;
	//手机号
	private String PhoneNumber;
	//类型
	private String Type;
	public RandomCodeOnBean(String transType, String transKey,
			long trasnTimeSpan, String operaType, String phoneNumber,
			String type) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		OperaType = operaType;
		PhoneNumber = phoneNumber;
		Type = type;
	}

	
}
