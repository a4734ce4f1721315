/*
 * Holds a list of MyAppInfo records for an app history.
 */
package com.dordevan.yijian.bean;

import java.util.ArrayList;

/**
 * The list is null until setAppInfos is called.
 */
public class AppHistoryBean {
    private ArrayList<MyAppInfo> appInfos;

    public ArrayList<MyAppInfo> getAppInfos() { return appInfos; }
    public void setAppInfos(ArrayList<MyAppInfo> appInfos) { this.appInfos = appInfos; }
}
