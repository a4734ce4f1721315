/*
 * One entry of the video reward barrage: the icon path, nikeName, amount paid and pay time.
 */
package com.dordevan.yijian.bean;

public class VideoRewardBarrageInfo {
    private String iconPath;
    private String nikeName;
    private double payMoney;
    private int payTime;

    public String getIconPath() { return iconPath; }
    public String getNikeName() { return nikeName; }
    public double getPayMoney() { return payMoney; }
    public int getPayTime() { return payTime; }
}
