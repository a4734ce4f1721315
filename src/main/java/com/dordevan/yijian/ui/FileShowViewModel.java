/*
 * Empty view model for the file list screen: it holds no state and only passes the application to
 * BaseViewModel.
 */
package com.dordevan.yijian.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class FileShowViewModel extends BaseViewModel {
    public FileShowViewModel(@NonNull Application application) {
        super(application);
    }

}
