package com.dordevan.yijian.adUtils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;

import java.lang.ref.SoftReference;

/**
 * Where a finished splash ad keeps playing as a small window: its size, margins and side
 * (0 left, otherwise right), the ad and where its view stood on screen.
 */
public class SplashAdLayout {
    /**
     * One shared instance whose fields are plain public state with no synchronization.
     */
    private static final SplashAdLayout INSTANCE = new SplashAdLayout();

    public boolean minWindowShowing;
    /**
     * A soft reference lets the ad be collected under memory pressure, so get() may return null.
     */
    public SoftReference<GMSplashAd> splashAdRef;
    public int[] splashViewLocation = new int[2];
    public int decorWidth, decorHeight;
    public int minWindowWidth, minWindowHeight, minWindowMargin, minWindowBottomMargin;
    /**
     * 1 puts the window on the right.
     */
    public int minWindowSide = 1;
    public int animDuration = 300;
    public Rect windowRect;
    public GMSplashMinWindowListener windowListener;

    /** Callback of the shrink animation into the small window. */
    public interface SplashAdListener {
    }

    public static SplashAdLayout getInstance() {
        return INSTANCE;
    }

    /** The window is 30% of the shorter screen side wide, 16:9 upright, 16 dp from the side and 100 dp from the bottom. */
    public void prepareMinWindow(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On a 1080×2340 screen the width is round(1080 × 0.3) = 324.
        minWindowWidth = Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) * 0.3f);
        // 16 / 9f forces float division. For a width of 324 the height is 576.
        minWindowHeight = Math.round(minWindowWidth * 16 / 9f);
        // At density 3 the side margin is 48 px and the bottom margin is 300 px.
        minWindowMargin = Math.round(16 * metrics.density);
        minWindowBottomMargin = Math.round(100 * metrics.density);
    }
}
