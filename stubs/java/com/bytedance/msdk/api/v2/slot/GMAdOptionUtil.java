// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

public class GMAdOptionUtil {
    public static Option getGMAdSlotGDTOption() {
        return new Option();
    }

    public static Option getGMAdSlotBaiduOption() {
        return new Option();
    }

    public static Option getAdmobNativeAdOptions() {
        return new Option();
    }

    /** One option type for every network; it keeps nothing. */
    public static class Option {
        public Option setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public Option build() {
            return this;
        }
    }
}
