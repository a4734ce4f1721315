/*
 * Keeps the interstitial that an InterstitialAdLoader created and can log the eCPM details of its
 * latest show.
 */
package com.dordevan.yijian.adUtils;

import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

/**
 * Holds the interstitial that an InterstitialAdLoader loaded.
 */
public class InterstitialAdManager {
    /**
     * Null until the loader's constructor assigns it.
     */
    public GMInterstitialFullAd interstitialAd;

    public void logShowInfo() {
        // Nothing is logged when there is no ad or when it has no show eCPM yet.
        GMAdEcpmInfo info = interstitialAd == null ? null : interstitialAd.getShowEcpm();
        if (info != null) {
            Log.d("AD_INner", "show: " + info.getAdNetworkPlatformName() + ", " + info.getAdNetworkRitId() + ", " + info.getPreEcpm());
        }
    }
}
