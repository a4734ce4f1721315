/*
 * Wraps a GMUnifiedNativeAd: load builds a native slot from the requested count and style and
 * passes the caller's callback to the SDK, which delivers the ads there.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Loads feed ads for the given unit; the callback receives them.
 */
public class FeedAdLoader {
    public final Activity activity;
    public final GMNativeAdLoadCallback callback;
    /**
     * Set only by load; it stays null until the first call.
     */
    public GMUnifiedNativeAd nativeAd;

    public FeedAdLoader(Activity activity, String adUnitId, GMNativeAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String adUnitId, int adCount, int adStyleType) {
        // Each load creates a new GMUnifiedNativeAd and replaces the reference to the previous
        // one.
        nativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        // The image size is the full screen width in pixels by 340 pixels high.
        nativeAd.loadAd(new GMAdSlotNative.Builder().setAdStyleType(adStyleType).setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels, 340).setAdCount(adCount).build(), callback);
    }
}
