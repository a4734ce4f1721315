package com.dordevan.yijian.ui;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * Shows a loaded splash ad in the splash container. A failed load ends the ad round the way a
 * dismissed ad does; adShowing stops the progress loop from running on.
 */
public class SplashAdLoadCallback implements GMSplashAdLoadCallback {
    public final HomeSplashActivity activity;

    public SplashAdLoadCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        activity.splashAd.showAd(activity.splashContainer);
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // Set before finishSplash, so the progress loop treats the ad round as over and does not
        // run on.
        activity.adShowing = true;
        activity.finishSplash();
    }
}
