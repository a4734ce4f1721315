// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo networkInfo, GMSplashAdLoadCallback callback) {
        answer(callback::onSplashAdLoadSuccess);
    }

    /** Puts a plain view into the container, then reports it shown and dismissed. */
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()), -1, -1);
        listener.onAdShow();
        listener.onAdDismiss();
    }

    public int[] getMinWindowSize() {
        return null;
    }

    public boolean showWindowDirect(Rect rect, GMSplashMinWindowListener listener) {
        return false;
    }

    public void splashMinWindowAnimationFinish() {
    }
}
