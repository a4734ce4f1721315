/*
 * Empty view model for ReadMeActivity; it only passes the application to BaseViewModel.
 */
package com.dordevan.yijian.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class ReadMeViewModel extends BaseViewModel {

    public ReadMeViewModel(@NonNull Application application) {
        super(application);
    }
}
