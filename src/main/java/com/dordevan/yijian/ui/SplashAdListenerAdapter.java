package com.dordevan.yijian.ui;

import com.dordevan.yijian.adUtils.SplashAdLayout;

/**
 * Ties the small-window animation to the min-window listener whose ad it moves.
 */
public class SplashAdListenerAdapter implements SplashAdLayout.SplashAdListener {
    /**
     * The owning listener; this class implements no interface method itself.
     */
    public final HomeSplashActivity.SplashMinWindowListener owner;

    public SplashAdListenerAdapter(HomeSplashActivity.SplashMinWindowListener owner) {
        this.owner = owner;
    }
}
