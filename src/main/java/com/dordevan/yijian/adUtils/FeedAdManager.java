package com.dordevan.yijian.adUtils;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The feed ad of one screen: where it is shown and the loader that fetched it.
 */
public class FeedAdManager {
    /**
     * Must be an Activity when an AdDelayTask runs, since the task casts it.
     */
    public final Context context;
    public FrameLayout adContainer;
    public FeedAdLoader loader;

    public FeedAdManager(Context context) {
        this.context = context;
    }
}
