/*
 * One instance serves two backend requests in turn. The user-info answer is stored and starts the
 * server-config request with this same callback. The config answer is saved before the splash
 * progress runnable is posted.
 */
package com.dordevan.yijian.ui;

import android.os.Handler;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.bean.MyAppServerConfigInfo;
import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.utils.ConfigUtils;

import request.DisplayUtils;

/**
 * Holds the user info, then fetches the server config, saves it and starts the splash progress;
 * a failed request still starts the progress.
 */
public class SplashUserInfoCallback implements RequestCallback {
    public final HomeSplashActivity activity;

    public SplashUserInfoCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A UserInfo means the first request answered. Any other result is taken as the config.
        if (result instanceof UserInfo) {
            MyApplication.setUserInfo((UserInfo) result);
            // Passing this brings the config answer back into onSuccess.
            DisplayUtils.requestObject(ApiClientHolder.getInstance().getServerConfig(), this, MyAppServerConfigInfo.class);
            return;
        }
        ConfigUtils.saveAppConfig(activity, (MyAppServerConfigInfo) result);
        // The Handler uses the current thread's looper, which is the main one here, and runs after
        // 30 ms.
        new Handler().postDelayed(activity.progressRunnable, 30);
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {
        // A failure of either request skips what is left, but the splash still moves on.
        new Handler().postDelayed(activity.progressRunnable, 30);
    }
}
