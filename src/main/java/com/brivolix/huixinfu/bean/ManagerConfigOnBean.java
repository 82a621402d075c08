/*
 * Request payload with the shared TransType, TransKey and TrasnTimeSpan fields plus an int
 * AgentID, all set by the constructor with no getters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ManagerConfigOnBean implements Serializable{

    private static final long serialVersionUID = -5958242825455679434L;
    private String TransType;//接口类型
    private String TransKey;//秘钥
    private long TrasnTimeSpan;
    private int AgentID;

    public ManagerConfigOnBean(String transType, String transKey, long trasnTimeSpan, int agentID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        AgentID = agentID;
    }
}
