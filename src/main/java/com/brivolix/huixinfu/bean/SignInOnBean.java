/*
 * Sign-in request naming the merchant; its four values are set once in the constructor and have no
 * getters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SignInOnBean implements Serializable {


	private static final long serialVersionUID = -2276032901716620495L;

	private String TransType;// SignIn

	private String TransKey;

	private long TrasnTimeSpan;

	private String MerchantNo;
    
	/**
	 * No argument is checked; a null merchantNo is stored as is.
	 */
	public SignInOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
	}
	
    
}
