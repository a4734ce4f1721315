package com.dordevan.yijian.bean;

/**
 * The logged-in user's account as the backend reports it; memberStatus "1" is a member.
 */
public class UserInfo {
    private String userId;
    private String memberStatus;
    private double currentMoney;
    private double signMoney;
    private int todayCorrectAdCount;

    public String getUserId() {
        return userId;
    }

    /**
     * A String, so a member check compares against "1", not the int 1.
     */
    public String getMemberStatus() {
        return memberStatus;
    }

    public double getCurrentMoney() {
        return currentMoney;
    }

    public double getSignMoney() {
        return signMoney;
    }

    public int getTodayCorrectAdCount() {
        return todayCorrectAdCount;
    }
}
