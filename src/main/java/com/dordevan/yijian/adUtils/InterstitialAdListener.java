/*
 * Receives the events of an interstitial shown by `InterstitialAdLoadCallback` and turns them into
 * effects on the `AdController` it is bound to. On show and click it reads the controller's
 * current loader and reports eCPM with type 4, using 0 for a show and 1 for a click. On show it
 * also raises the global interstitial count that `loadInterstitialAd` caps. Show failure and video
 * error report `error()`, close reports `success()`, and skip reports `skipped()`. Show failure,
 * close and video error also clear the activity's one-ad mark for the tracked unit ID, so a later
 * load there is allowed.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.utils.AppUtils;

import request.DisplayUtils;

public class InterstitialAdListener implements GMInterstitialFullAdListener {
    public final AdController adController;
    public InterstitialAdListener(AdController adController) {
        this.adController = adController;
    }
    @Override
    public void onInterstitialFullShow() {
        Log.d("AD_INner", "onInterstitialFullShow");
        // Display type 4 is interstitial, but preloadAd is passed 2 for the same event.
        DisplayUtils.setShowingAdType(4); // 4 插屏
        AppUtils.preloadAd((Activity) adController.context, 2);
        // This count feeds the `<= 2` check in `loadInterstitialAd`; it is increased here and not
        // when loading.
        MyApplication.interstitialCount++;

        InterstitialAdLoader loader = adController.interstitialLoader;
        if (loader != null && loader.manager != null) {
            GMInterstitialFullAd ad = loader.manager.interstitialAd;
            // Show info is logged even when the ad reference is null.
            loader.manager.logShowInfo();
            if (ad != null) {
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                // A null eCPM skips only the report; the count and preload above have already
                // happened.
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 4, 0);
            }
        }

    }

    @Override
    public void onInterstitialFullClick() {
        Log.d("Wallpaper", "onInterstitialFullClick");
        InterstitialAdLoader loader = adController.interstitialLoader;
        if (loader != null && loader.manager != null) {
            GMInterstitialFullAd ad = loader.manager.interstitialAd;
            loader.manager.logShowInfo();
            if (ad != null) {
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 4, 1);
            }
        }

    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        Log.d("Wallpaper", "onInterstitialFullShowFail");
        // Removing the mark lets this activity load an interstitial again after the failure.
        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adController.adId)) {
            AppUtils.removeAdShownActivity(((Activity) adController.context).getLocalClassName());
        }
        if (adController.callback != null) {
            adController.callback.error();
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("Wallpaper", "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Log.d("Wallpaper", "onAdOpened");
    }

    @Override
    public void onInterstitialFullClosed() {
        Log.d("Wallpaper", "onInterstitialFullClosed");
        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adController.adId)) {
            AppUtils.removeAdShownActivity(((Activity) adController.context).getLocalClassName());
        }
        if (adController.callback != null) {
            adController.callback.success();
        }
    }

    /**
     * A skip calls `skipped()` but does not clear the activity mark here.
     */
    @Override
    public void onSkippedVideo() {
        Log.d("Wallpaper", "onSkippedVideo");
        if (adController.callback != null) {
            adController.callback.skipped();
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("Wallpaper", "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("Wallpaper", "onVideoError");
        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adController.adId)) {
            AppUtils.removeAdShownActivity(((Activity) adController.context).getLocalClassName());
        }
        if (adController.callback != null) {
            adController.callback.error();
        }
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        Log.d("Wallpaper", "onRewardVerify");
    }
}
