// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;

/** Every load succeeds; callbacks arrive on the main looper, as from the real SDK. */
public class GMBaseAd {
    public final String adUnitId;
    public boolean ready;

    public GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            callback.run();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ready ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public void destroy() {
        ready = false;
    }
}
