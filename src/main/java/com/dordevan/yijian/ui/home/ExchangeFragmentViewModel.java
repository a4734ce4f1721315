/*
 * Exposes one BindingCommand for the layout, wrapping an ExchangeSendCommand that is built with
 * this view model.
 */
package com.dordevan.yijian.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class ExchangeFragmentViewModel extends BaseViewModel {
    public com.svkj.basemvvm.binding.command.BindingCommand clickCommand;
    public ExchangeFragmentViewModel(@NonNull Application application) {
        super(application);
        this.clickCommand=new com.svkj.basemvvm.binding.command.BindingCommand(new ExchangeSendCommand(this));


    }
}
