package com.dordevan.yijian.bean;

/**
 * Holds the amount of one reward record.
 */
public class RewardRecordInfo {
    private double money;

    public double getMoney() { return money; }
}
