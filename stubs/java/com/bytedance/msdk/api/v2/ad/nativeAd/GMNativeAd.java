// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/** An express feed ad: render() makes a plain view; clicking it reports a click. */
public class GMNativeAd extends GMBaseAd {
    private final View expressView;
    private GMNativeExpressAdListener listener;

    public GMNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        ready = true;
        expressView = new View(context);
        expressView.setOnClickListener(v -> listener.onAdClick());
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(-1, -2);
        listener.onAdShow();
    }

    public View getExpressView() {
        return expressView;
    }
}
