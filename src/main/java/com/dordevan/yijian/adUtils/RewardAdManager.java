package com.dordevan.yijian.adUtils;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * Holds the rewarded video that a RewardAdLoader loaded.
 */
public class RewardAdManager {
    /**
     * Set by the RewardAdLoader that owns this manager.
     */
    public GMRewardAd rewardAd;
}
