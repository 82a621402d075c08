/*
 * Response record for one level entry: ids, level value and name, cost and profit-share figures, a
 * card-opening standard and a level type. Each of its fourteen fields is a String with a plain
 * getter and setter, so numeric figures arrive as text and stay unparsed here.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ManagerOutBean implements Serializable{

    /**
     * Fixed id; changing it makes data serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6362951296892307740L;
    /**
     * A String here, whereas ManagerConfigOnBean sends AgentID as an int.
     */
    private String AgentID;//--父id ---代理人id
    private String ID;//--等级id
    private String LevelValue;//--等级级别 JMRH
    private String Name;//--名称
    /**
     * Text, not a number: code that computes with Rate, FirstProfit, SecondProfit or the RateJ0 to
     * RateZ0 fields must parse it first and handle null or non-numeric values.
     */
    private String Rate;//--成本价
    private String FirstProfit;//--一级分润
    private String SecondProfit;//--二级分润
    private String RateJ0; //--温好富基础成本 # 非扣点面板
    private String RateK0; //--温好富分润比例 # 非扣点面板
    private String RateQ0; //--温好富达卡基础成本 # 非扣点面板
    private String RateY0; //--温好富达卡分润比例 # 非扣点面板
    private String RateZ0; //--温好富基础最低扣点 # 非扣点面板
    private String LevelStandard; //--开卡标准
    private String LevelType; //--级别类型 # 非扣点面板



    /**
     * The accessors below follow alphabetical order rather than field order, and each one stores
     * or returns the raw value.
     */
    public String getAgentID() {
        return AgentID;
    }

    public void setAgentID(String agentID) {
        AgentID = agentID;
    }

    public String getFirstProfit() {
        return FirstProfit;
    }

    public void setFirstProfit(String firstProfit) {
        FirstProfit = firstProfit;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLevelStandard() {
        return LevelStandard;
    }

    public void setLevelStandard(String levelStandard) {
        LevelStandard = levelStandard;
    }

    public String getLevelType() {
        return LevelType;
    }

    public void setLevelType(String levelType) {
        LevelType = levelType;
    }

    public String getLevelValue() {
        return LevelValue;
    }

    public void setLevelValue(String levelValue) {
        LevelValue = levelValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getRateJ0() {
        return RateJ0;
    }

    public void setRateJ0(String rateJ0) {
        RateJ0 = rateJ0;
    }

    public String getRateK0() {
        return RateK0;
    }

    public void setRateK0(String rateK0) {
        RateK0 = rateK0;
    }

    public String getRateQ0() {
        return RateQ0;
    }

    public void setRateQ0(String rateQ0) {
        RateQ0 = rateQ0;
    }

    public String getRateY0() {
        return RateY0;
    }

    public void setRateY0(String rateY0) {
        RateY0 = rateY0;
    }

    public String getRateZ0() {
        return RateZ0;
    }

    public void setRateZ0(String rateZ0) {
        RateZ0 = rateZ0;
    }

    public String getSecondProfit() {
        return SecondProfit;
    }

    public void setSecondProfit(String secondProfit) {
        SecondProfit = secondProfit;
    }
}
