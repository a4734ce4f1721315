package com.dordevan.yijian.ui;

import com.dordevan.yijian.bean.SeeVideoResult;
import com.dordevan.yijian.dialog.CoinRewardDialog;
import com.dordevan.yijian.net.interceptors.RequestCallback;

/**
 * Runs after the server credits a video watched from the main screen: shows the amount.
 */
public class MainSeeVideoCallback implements RequestCallback {
    public final MainActivity activity;

    public MainSeeVideoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Lowered before the dialog is built, so the dialog shows the count that remains after
        // this video.
        activity.todayAdCount -= 1;
        new CoinRewardDialog(activity, ((SeeVideoResult) result).getMoney(), activity.todayAdCount, null);
    }

    /**
     * A failed credit shows nothing and leaves todayAdCount unchanged.
     */
    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}
