/*
 * Holds the record screen's side selector, which RecordFragment observes: modeData starts at 0,
 * the sending side. The left and right tab commands each wrap a command object built with this
 * view model.
 */
package com.dordevan.yijian.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

public class RecordViewModel extends BaseViewModel {
    public MutableLiveData<Integer> modeData = new MutableLiveData<>(0);

    public BindingCommand tabLeftCommand = new BindingCommand<>(new RecordSetStateZeroCommand(this));
    public BindingCommand tabRightCommand = new BindingCommand<>(new RecordSetStateOneCommand(this));

    public RecordViewModel(@NonNull Application application) {
        super(application);
    }
}
