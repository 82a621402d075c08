/*
 * Login request body made of the common header fields, login type, verification code, user name,
 * password, login channel and agent id. All are assigned in the constructor, and the class offers
 * no other way to reach them.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class LoginOnBean implements Serializable {
    private static final long serialVersionUID = 1924132488638552105L;
    /**接口名称*/
    private String TransType;
    private String TransKey;
    /**时间戳*/
    private long TrasnTimeSpan;

    /**登录方式*/
    private String Type;
    /**验证码*/
    private String Code;
    /**用户名*/
    private String UserName;
    /**密码*/
    private String Pwd;
    /**登录渠道*/
    private String AppType;
    /**
     * AgentID is an int, so a caller without an agent must still pass some number rather than
     * leave it empty. The constructor takes it last, as agentId.
     */
    private int AgentID;

    public LoginOnBean(String transType, String transKey, long trasnTimeSpan, String type, String code, String userName, String pwd, String appType, int agentId) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        Type = type;
        Code = code;
        UserName = userName;
        Pwd = pwd;
        AppType = appType;
        AgentID = agentId;
    }
}
