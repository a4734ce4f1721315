/*
 * An empty view model that AboutUsActivity obtains by class; it only passes the Application to its
 * base.
 */
package com.dordevan.yijian.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class AboutUsViewModel extends BaseViewModel {
    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }
}
