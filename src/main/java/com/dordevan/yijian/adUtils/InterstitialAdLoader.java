/*
 * The constructor alone does the work: it creates a GMInterstitialFullAd for the unit, stores it
 * in a new InterstitialAdManager and starts the load, which reports back to the given callback.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Starts loading an interstitial at once; the callback hears when it is ready.
 */
public class InterstitialAdLoader {
    /**
     * Created together with the loader, so the ad can be reached through manager as soon as the
     * constructor returns.
     */
    public final InterstitialAdManager manager = new InterstitialAdManager();

    public InterstitialAdLoader(Activity activity, String adUnitId, GMInterstitialFullAdLoadCallback callback) {
        manager.interstitialAd = new GMInterstitialFullAd(activity, adUnitId);
        // Requests a 600 by 600 image size with orientation 1.
        manager.interstitialAd.loadAd(new GMAdSlotInterstitialFull.Builder().setImageAdSize(600, 600).setOrientation(1).build(), callback);
    }
}
