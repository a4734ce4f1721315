/*
 * Holds process-wide static state (the instance, its context, user identity, ad counters, the
 * current UserInfo) and detects when the app returns from the background. onCreate publishes the
 * instance and context first, then registers lifecycle callbacks that count activities between
 * start and stop. When that count falls to zero the app is marked as in the background. The next
 * start of any activity other than HomeSplashActivity then opens that splash with the backToFront
 * extra, and launchFlag, shared with the splash, blocks a second launch until it is cleared.
 */
package com.dordevan.yijian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.ui.HomeSplashActivity;

import java.util.HashMap;

public class MyApplication extends Application {
    public static MyApplication app;
    public static Context appContext;
    public static String oaid;
    public static String userId;
    // 1 while a back-to-front splash is on its way; HomeSplashActivity sets it back to 0.
    public static int launchFlag = 0;
    public static int interstitialCount = 0;
    // Activities that already showed an interstitial, by local class name.
    public static HashMap<String, Boolean> activityAdShown = new HashMap<>();
    /**
     * Starts as an empty UserInfo, so getUserInfo returns an object even before any setUserInfo
     * call.
     */
    public static UserInfo userInfo = new UserInfo();
    /**
     * Number of activities started and not yet stopped; onActivityStarted raises it and
     * onActivityStopped lowers it.
     */
    public int startedCount = 0;
    public boolean inBackground = false;

    public static MyApplication getApp() {
        return app;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = getApplicationContext();
        // When the first activity starts again after all were stopped, the app came back from the
        // background: the splash replays an ad with the backToFront extra.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the count before this start. For example, with one
                // activity stopped the count is 0 and inBackground is true, so its restart passes
                // and the count becomes 1.
                if (startedCount++ == 0 && inBackground && launchFlag == 0 && !(activity instanceof HomeSplashActivity)) {
                    launchFlag = 1;
                    activity.startActivity(new Intent(activity, HomeSplashActivity.class).putExtra("backToFront", true));
                }
                inBackground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Going from A to B starts B (count 2) before A stops (count 1), so only the last
                // stop sets inBackground to true.
                inBackground = --startedCount == 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
