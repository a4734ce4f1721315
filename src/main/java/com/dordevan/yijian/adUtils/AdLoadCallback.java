/*
 * Takes the ads returned by a feed load and renders the first one. Once rendering succeeds it puts
 * that ad's express view in the container. The show and click callbacks report the ad's eCPM
 * through AppUtils.reportEcpm, with a last argument of 0 for a show and 1 for a click.
 */
package com.dordevan.yijian.adUtils;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.dordevan.yijian.utils.AppUtils;

import java.util.List;

/**
 * Renders the first loaded feed ad into the container and reports its show and clicks as ad type
 * 1 (native).
 */
public class AdLoadCallback implements GMNativeAdLoadCallback, GMNativeExpressAdListener {
    public final FeedAdManager manager;
    public final FrameLayout container;
    public GMNativeAd nativeAd;

    public AdLoadCallback(FeedAdManager manager, FrameLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        // A null or empty result is ignored, so the container keeps whatever it already showed.
        if (ads == null || ads.isEmpty()) return;
        // Any further ads in the list are dropped. The field is kept because the render, show and
        // click callbacks read it later.
        nativeAd = ads.get(0);
        // The listener is set before render so that onRenderSuccess, onAdShow and onAdClick reach
        // this object.
        nativeAd.setNativeAdListener(this);
        nativeAd.render();
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        Log.e("TAG", "load feed ad error : " + adError.code + ", " + adError.message);
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // If no express view is returned, the container is left unchanged.
        View view = nativeAd.getExpressView();
        if (view != null) {
            // Clearing the container first means it holds only the newest ad view.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onAdShow() {
        AppUtils.reportEcpm(container, nativeAd.getShowEcpm(), 1, 0);
    }

    @Override
    public void onAdClick() {
        AppUtils.reportEcpm(container, nativeAd.getShowEcpm(), 1, 1);
    }
}
