package com.dordevan.yijian.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * showTop starts false and is flipped by titleBarCommand; a CONNECT_SUCCESS broadcast sets it
 * back to false.
 */
public class SendViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> showTop = new MutableLiveData<>(false);
    public BindingCommand titleBarCommand = new BindingCommand(new SendToggleCommand(this));
    public SendViewModel(@NonNull Application application) {
        super(application);

    }

}
