package com.dordevan.yijian.adUtils;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Starts loading a rewarded video (orientation 1 is portrait) at once; the callback hears when it
 * is cached.
 */
public class RewardAdLoader {
    public final RewardAdManager manager = new RewardAdManager();

    /**
     * Loading starts in the constructor. manager.rewardAd is set before the callback can fire.
     */
    public RewardAdLoader(Activity activity, String adUnitId, int orientation, GMRewardedAdLoadCallback callback) {
        manager.rewardAd = new GMRewardAd(activity, adUnitId);
        // The reward name and an amount of 3 are the same for every load; only the orientation
        // varies.
        manager.rewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setRewardName("金币").setRewardAmount(3).setOrientation(orientation).build(), callback);
    }
}
