package com.dordevan.yijian.bean;

/**
 * Holds the amount returned for a watched video.
 */
public class SeeVideoResult {
    private double money;

    public double getMoney() { return money; }
}
