// Stand-in for the svkj tracking library (com.svkj.lib_track, not served): only the members the app calls.
package com.svkj.lib_track;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Switches tracking on at once and keeps each reported show as "PLATFORM TYPE adId ecpm". */
public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();
    public final List<String> shows = new ArrayList<>();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public interface TrackSwitchCallback {
        void onTrackSwitch(boolean open);
    }

    public void setTrackSwitchCallback(TrackSwitchCallback callback) {
        callback.onTrackSwitch(true);
    }

    public void showAd(View view, String adId, AdPlatform platform, AdType type, String ecpm) {
        shows.add(platform + " " + type + " " + adId + " " + ecpm);
    }

    public void clickAd(String adId, AdPlatform platform, AdType type) {
    }
}
