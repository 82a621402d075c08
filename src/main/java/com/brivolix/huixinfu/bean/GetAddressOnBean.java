/*
 * Bundles an address lookup for one merchant number, along with type, key and time span, all four
 * fixed at construction.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class GetAddressOnBean  implements Serializable{
	private static final long serialVersionUID = 699151805413082448L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;

	public GetAddressOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
	}

}
