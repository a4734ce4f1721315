/*
 * Empty view model for TestConnectActivity; it only passes the Application to BaseViewModel.
 */
package com.dordevan.yijian.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class TestConnectViewModel extends BaseViewModel {
    public TestConnectViewModel(@NonNull Application application) {
        super(application);
    }
}
