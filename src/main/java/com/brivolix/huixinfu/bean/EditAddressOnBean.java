/*
 * Bundles an address edit: type, key and time span at the top, and the address itself as a nested
 * MerchantAdress that is built first and handed to the constructor. Nothing in either class is
 * exposed through getters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class EditAddressOnBean implements Serializable {
	private static final long serialVersionUID = -4180451661426054060L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	/**
	 * The field and the nested class share the name MerchantAdress; in type positions the name
	 * still resolves to the class.
	 */
	private  MerchantAdress MerchantAdress;
	public EditAddressOnBean(String transType, String transKey,
			long trasnTimeSpan, com.brivolix.huixinfu.bean.EditAddressOnBean.MerchantAdress merchantAdress) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantAdress = merchantAdress;
	}
	/**
	 * A static nested class, so it can be built without an EditAddressOnBean, as new
	 * EditAddressOnBean.MerchantAdress(...). Its eight string arguments are matched by position,
	 * so keep their order.
	 */
	public static class MerchantAdress  implements Serializable{
		private static final long serialVersionUID = -8809622454847391577L;
		private String ID;
		private String ProviceName;
		private String CityName;
		private String DetailAdress;
		private String AreaName;
		private String ZipCode;
		private String PhoneNumber;
		private String Name;
		public MerchantAdress(String iD, String proviceName, String cityName,
				String detailAdress, String areaName, String zipCode,
				String phoneNumber, String name) {
			ID = iD;
			ProviceName = proviceName;
			CityName = cityName;
			DetailAdress = detailAdress;
			AreaName = areaName;
			ZipCode = zipCode;
			PhoneNumber = phoneNumber;
			Name = name;
		}
	}
}
