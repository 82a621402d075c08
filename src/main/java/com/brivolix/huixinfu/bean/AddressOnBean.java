/*
 * Request parameters that wrap a nested MerchantAdress, all set once through constructors with no
 * accessors. The outer object carries the transaction fields, and the inner one carries the
 * merchant number, region names, address, zip code, phone number and name.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AddressOnBean implements Serializable {

	private static final long serialVersionUID = 4314830632316540767L;

	public AddressOnBean(String TransType, String Key, long TrasnTimeSpan, MerchantAdress merchantAdress) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.MerchantAdress = merchantAdress;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private MerchantAdress MerchantAdress;
	
	public static class MerchantAdress implements Serializable {

		private static final long serialVersionUID = -8809622454847391577L;

		public MerchantAdress(String MerchantNo, String ProviceName, String CityName, String Adress, String AreaName, String ZipCode, String PhoneNumber, String Name) {
			this.MerchantNo = MerchantNo;
			this.ProviceName = ProviceName;
			this.CityName = CityName;
			// The Adress argument lands in the DetailAdress field; there is no field named Adress.
			this.DetailAdress = Adress;
			this.AreaName = AreaName;
			this.ZipCode = ZipCode;
			this.PhoneNumber = PhoneNumber;
			this.Name = Name;
		}
		
		private String MerchantNo;
		
		private String ProviceName;
		
		private String CityName;
		
		private String DetailAdress;
		
		private String AreaName;
		
		private String ZipCode;
		
		private String PhoneNumber;
		
		private String Name;

	}
}
