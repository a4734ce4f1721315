/*
 * Stores the fetched user info on the application and then redraws the withdraw screen's balance,
 * progress and ad count from it; errors are ignored.
 */
package com.dordevan.yijian.activity;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.net.interceptors.RequestCallback;

public class UserInfoCallback implements RequestCallback{
    private final VideoWithdrawActivity activity;

    public UserInfoCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        // Must follow the store, because updateMoneyView reads the balance back from
        // MyApplication.
        activity.updateMoneyView();
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}
