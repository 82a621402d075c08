/*
 * Models a paged bank lookup response: a result code, a message and a UrlVersion string, plus a
 * Data holder with the page count and a list of Item rows. Each Item carries an id, OPEN_STLNO,
 * bank name and code, a flag, province, city, BANK and ZF_CODE, all as Strings. Data and Item are
 * non-static inner classes.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ZhOutBean implements Serializable{
	private static final long serialVersionUID = -5173748189900096540L;
	private int nResul;
	private String sMessage;
	private String UrlVersion;//银行图片
	/**
	 * The field and the nested class are both named Data. In a declaration Java takes Data as the
	 * type and in an expression as the field, so getData returns the field.
	 */
	private Data Data;
	
	public int getnResul() {
		return nResul;
	}
	public void setnResul(int nResul) {
		this.nResul = nResul;
	}
	public String getsMessage() {
		return sMessage;
	}
	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}
	
	public String getUrlVersion() {
		return UrlVersion;
	}
	public void setUrlVersion(String urlVersion) {
		UrlVersion = urlVersion;
	}
	public Data getData() {
		return Data;
	}
	public void setData(Data data) {
		Data = data;
	}

	/**
	 * Non-static like Item, so each instance needs an enclosing ZhOutBean (outer.new Data()), and
	 * Java serialization writes that outer bean too.
	 */
	public class Data implements Serializable{
		private static final long serialVersionUID = -8851219046411239406L;
		/**
		 * Stays null if never set, and otherwise holds Item elements in whatever order they were
		 * added.
		 */
		private ArrayList<Item> bank_stlno;
		/**
		 * PageCount defaults to 0 when never set.
		 */
		private int PageCount;
		 
		public ArrayList<Item> getBank_stlno() {
			return bank_stlno;
		}

		public void setBank_stlno(ArrayList<Item> bank_stlno) {
			this.bank_stlno = bank_stlno;
		}

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}
	}
	
	public class Item implements Serializable{
		private static final long serialVersionUID = -1864115213940397124L;
		 private String Id;
		 private String OPEN_STLNO;
		 private String BANK_NAME;
		 private String BANK_CODE;
		 private String BANK_FLAG;
		 private String PROV;
		 private String CITY;
		 private String BANK;
		 private String ZF_CODE;
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getOPEN_STLNO() {
			return OPEN_STLNO;
		}
		public void setOPEN_STLNO(String oPEN_STLNO) {
			OPEN_STLNO = oPEN_STLNO;
		}
		public String getBANK_NAME() {
			return BANK_NAME;
		}
		public void setBANK_NAME(String bANK_NAME) {
			BANK_NAME = bANK_NAME;
		}
		public String getBANK_CODE() {
			return BANK_CODE;
		}
		public void setBANK_CODE(String bANK_CODE) {
			BANK_CODE = bANK_CODE;
		}
		public String getBANK_FLAG() {
			return BANK_FLAG;
		}
		public void setBANK_FLAG(String bANK_FLAG) {
			BANK_FLAG = bANK_FLAG;
		}
		public String getPROV() {
			return PROV;
		}
		public void setPROV(String pROV) {
			PROV = pROV;
		}
		public String getCITY() {
			return CITY;
		}
		public void setCITY(String cITY) {
			CITY = cITY;
		}
		public String getBANK() {
			return BANK;
		}
		public void setBANK(String bANK) {
			BANK = bANK;
		}
		public String getZF_CODE() {
			return ZF_CODE;
		}
		public void setZF_CODE(String zF_CODE) {
			ZF_CODE = zF_CODE;
		}

	}
}
