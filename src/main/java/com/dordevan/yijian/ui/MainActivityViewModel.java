/*
 * Holds MainActivity's tab state: tabIndex begins at 0 so the home tab shows first, and
 * MainActivity observes it to run showFragment. The four BindingCommands each wrap a command
 * object built with this view model, for the layout to bind.
 */
package com.dordevan.yijian.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

public class MainActivityViewModel extends BaseViewModel {
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);

    public BindingCommand homeCommand = new BindingCommand<>(new MainSetStateZeroCommand(this));
    public BindingCommand recordCommand = new BindingCommand<>(new MainSetStateOneCommand(this));
    public BindingCommand mineCommand = new BindingCommand<>(new MainSetStateTwoCommand(this));
    public BindingCommand scanCommand = new BindingCommand<>(new MainSetStateThreeCommand(this));

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }
}
