/*
 * A plain holder for one row of the ranking list: the rank, the masked name, the phone digits, the
 * time text, the successor text, a progress fraction and a receive flag.
 */
package com.brivolix.huixinfu.New.RankList;

public class RankBean {
    private int RankingNum;
    private String Name;
    private String PhoneNum;
    private String Date_Time;
    private String Successor;
    /**
     * RankingActivity fills this with a fraction from 0 to 1 and uses it to scale the width of the
     * progress bar.
     */
    private double PeopleNum;
    private boolean Receive;

    public int getRankingNum() {
        return RankingNum;
    }

    public void setRankingNum(int rankingNum) {
        RankingNum = rankingNum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getDate_Time() {
        return Date_Time;
    }

    public void setDate_Time(String date_Time) {
        Date_Time = date_Time;
    }

    /**
     * This returns the String text even though the name starts with "is".
     */
    public String isSuccessor() {
        return Successor;
    }

    public void setSuccessor(String successor) {
        Successor = successor;
    }

    public double getPeopleNum() {
        return PeopleNum;
    }

    public void setPeopleNum(double peopleNum) {
        PeopleNum = peopleNum;
    }

    public boolean isReceive() {
        return Receive;
    }

    public void setReceive(boolean receive) {
        Receive = receive;
    }
}
