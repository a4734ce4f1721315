/*
 * Holds the home screen's single bound command; HomeSendCommand receives this view model so that
 * it can call its startActivity.
 */
package com.dordevan.yijian.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * View model for the home screen; clickCommand opens SendActivity.
 */
public class HomeFragmentViewModel extends BaseViewModel {

    public BindingCommand clickCommand = new BindingCommand(new HomeSendCommand(this));

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

}
