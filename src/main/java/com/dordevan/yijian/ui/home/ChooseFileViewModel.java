/*
 * Holds the picker's state as LiveData: the open category (-1 for the overview, 0–5 for a
 * category), the select-all flag and the empty state, plus a BindingCommand wrapping
 * ChooseFileBackCommand.
 */
package com.dordevan.yijian.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

public class ChooseFileViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> allSelected;
    public MutableLiveData<Integer> selectedType;
    public MutableLiveData<Boolean> emptyState;
    public com.svkj.basemvvm.binding.command.BindingCommand clickCommand;
    public ChooseFileViewModel(@NonNull Application application) {
        super(application);
        // These starting values must not be null, because the activity unboxes them directly.
        selectedType=new MutableLiveData<>(-1);
        emptyState=new MutableLiveData<>(false);
        allSelected=new MutableLiveData<>(false);
        clickCommand=new com.svkj.basemvvm.binding.command.BindingCommand(new ChooseFileBackCommand(this));
    }
}
