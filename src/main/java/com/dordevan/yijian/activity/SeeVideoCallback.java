/*
 * Handles the server's reply after a reward video is watched. It uses up one of today's counted
 * ads and builds a coin reward dialog with the returned amount. It then re-requests the reward
 * records, user info and sign list, so the grids, balance and day text refresh; errors are
 * ignored.
 */
package com.dordevan.yijian.activity;

import com.dordevan.yijian.bean.SeeVideoResult;
import com.dordevan.yijian.dialog.CoinRewardDialog;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.utils.ConfigUtils;

import request.DisplayUtils;

public class SeeVideoCallback implements RequestCallback{
    private final VideoWithdrawActivity activity;

    public SeeVideoCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Lowered before the dialog is built, so the dialog receives the count left after this
        // video.
        activity.correctAdCount -= 1;
        new CoinRewardDialog(activity, ((SeeVideoResult) result).getMoney(),
                activity.correctAdCount,
                new AdRetryCallback(activity));
        DisplayUtils.requestArray(ApiClientHolder.getInstance().getRewardRecords(),
                new RewardRecordCallback(activity));
        DisplayUtils.requestUserInfo(ConfigUtils.getUserId(activity),
                new UserInfoCallback(activity));
        DisplayUtils.requestArray(ApiClientHolder.getInstance().getSignList(),
                new SignInfoCallback(activity));
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}
