/*
 * Holds one sign-in day: its amount and its status, where 0 means not signed.
 */
package com.dordevan.yijian.bean;

public class SignInfo {
    private double money;
    private int signStatus;

    public double getMoney() { return money; }
    public int getSignStatus() { return signStatus; }
}
