/*
 * A Runnable that, when it runs, builds a FeedAdLoader on the manager's context for the stored
 * unit and requests ads, sending the results to an AdLoadCallback bound to the stored container.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Loads one feed ad into the container when a delayed post runs it.
 */
public class AdDelayTask implements Runnable {
    public final FeedAdManager manager;
    public final FrameLayout container;
    public final String adUnitId;

    public AdDelayTask(FeedAdManager manager, FrameLayout container, String adUnitId) {
        this.manager = manager;
        this.container = container;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        // The cast requires manager.context to be an Activity. The loader is stored on the manager
        // so the screen keeps a reference to it.
        manager.loader = new FeedAdLoader((Activity) manager.context, adUnitId, new AdLoadCallback(manager, container));
        // Asks for 1 ad with style type 2.
        manager.loader.load(adUnitId, 1, 2);
    }
}
