/*
 * Action callback for the withdraw screen: confirming asks the activity to show another reward ad,
 * and cancelling does nothing.
 */
package com.dordevan.yijian.activity;

import com.dordevan.yijian.interceptors.ActionCallback;

public class AdRetryCallback implements ActionCallback {
    private final VideoWithdrawActivity activity;

    public AdRetryCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showRewardAd();
    }

    @Override
    public void onCancel() {

    }
}
