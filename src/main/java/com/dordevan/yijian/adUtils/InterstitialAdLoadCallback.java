/*
 * Called by the SDK when the interstitial requested by `AdController.loadInterstitialAd` finishes
 * loading or fails. On load, if the ad is ready, it attaches the controller's listener and shows
 * the ad straight away in the controller's activity. On failure, it reports `error()` and clears
 * the activity's one-ad mark, so a later load in that activity is allowed. Caching only logs, so
 * the load event alone drives showing, while the rewarded flow shows on cache.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.dordevan.yijian.utils.AppUtils;

public class InterstitialAdLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final AdController adController;
    public InterstitialAdLoadCallback(AdController adController) {
        this.adController = adController;
    }
    @Override
    public void onInterstitialFullAdLoad() {
        Log.e("Wallpaper", "load interaction ad success ! ");
        if (adController.interstitialLoader != null) {
            GMInterstitialFullAd readyAd = adController.interstitialLoader.manager.interstitialAd;
            // If the ad is not ready, nothing is shown and the callback is not called.
            if (readyAd != null && readyAd.isReady()) {
                InterstitialAdLoader loader = adController.interstitialLoader;
                Activity activity = (Activity) adController.context;
                GMInterstitialFullAdListener listener = adController.interstitialListener;
                InterstitialAdManager manager = loader.manager;
                if (manager != null && manager.interstitialAd != null) {
                    // The listener is attached before `showAd`, so the show event reaches
                    // `InterstitialAdListener`.
                    manager.interstitialAd.setAdInterstitialFullListener(listener);
                    loader.manager.interstitialAd.showAd(activity);
                }
            }
        }
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        if (adController.callback != null) {
            adController.callback.error();
        }
        // The mark set before loading is removed so the activity is not blocked after a failed
        // load.
        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adController.adId)) {
            AppUtils.removeAdShownActivity(((Activity) adController.context).getLocalClassName());
        }
        Log.e("Wallpaper", "load interaction ad error : " + adError.code + ", " + adError.message);
    }

    @Override
    public void onInterstitialFullCached() {
        Log.d("Wallpaper", "onFullVideoCached....缓存成功！");
    }
}
