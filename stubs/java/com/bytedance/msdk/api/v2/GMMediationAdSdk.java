// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2;

import android.app.Activity;

import java.util.List;

public class GMMediationAdSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
