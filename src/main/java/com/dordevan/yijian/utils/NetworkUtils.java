package com.dordevan.yijian.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtils {
    /**
     * This phone's Wi-Fi IPv4 address, or null when it has none.
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return ip == 0 ? null : (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
