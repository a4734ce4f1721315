package com.dordevan.yijian.net.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device facts sent with the login.
 */
public class DeviceUtils {
    /**
     * Any failure to read the package info gives "" instead of an exception.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IMEI, or "" where the system does not give it (no permission, or Android 10 and later).
     */
    public static String getImei(Context context) {
        try {
            // Without the phone-state permission, getDeviceId throws; the catch turns that into
            // "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
