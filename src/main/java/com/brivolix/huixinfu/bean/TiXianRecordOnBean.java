/*
 * Holds a merchant number and two paging values for a record query, all set by the constructor and
 * exposed by no accessor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TiXianRecordOnBean implements Serializable{
	private static final long serialVersionUID = 170580104929326336L;
	   private String merchantNo;
	   private String pageSize;
	   private String pageIndex;
	   
	   public TiXianRecordOnBean(String merchantNo, String pageSize,
				String pageIndex) {
			super();
			this.merchantNo = merchantNo;
			this.pageSize = pageSize;
			this.pageIndex = pageIndex;
		}

}
