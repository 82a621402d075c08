/*
 * One row returned for the agent listing: agent number, name and three counts, exposed through
 * getters and setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SeeInventoryOutBean implements Serializable {


	private static final long serialVersionUID = -8040475922236446990L;
	/**
	 * Spelled AgentMerchantNO, unlike AgentMerchantNo in the request, so a name-matching mapper
	 * needs this exact key.
	 */
	private String AgentMerchantNO;// 代理商编号
	private String Name;
	/**
	 * Counts arrive as Strings; parse them before comparing or adding.
	 */
	private String WaitactiveCount;
	private String ActiveCount;
	private String TotalCount;
	public String getAgentMerchantNO() {
		return AgentMerchantNO;
	}

	public void setAgentMerchantNO(String agentMerchantNO) {
		AgentMerchantNO = agentMerchantNO;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getWaitactiveCount() {
		return WaitactiveCount;
	}

	public void setWaitactiveCount(String waitactiveCount) {
		WaitactiveCount = waitactiveCount;
	}

	public String getActiveCount() {
		return ActiveCount;
	}

	public void setActiveCount(String activeCount) {
		ActiveCount = activeCount;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}
}
