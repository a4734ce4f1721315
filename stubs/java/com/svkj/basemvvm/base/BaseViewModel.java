// Stands in for com.svkj.basemvvm.base.BaseViewModel (base library, not served): a view model that
// can open a screen and carries the back command the layouts bind.
package com.svkj.basemvvm.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.binding.command.BindingCommand;

public class BaseViewModel extends AndroidViewModel {
    /** Set to true to close the screen that shows this view model (observed by MvvmActivity). */
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    public BindingCommand backCommand = new BindingCommand(() -> finishEvent.setValue(true));

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void startActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(getApplication(), activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getApplication().startActivity(intent);
    }
}
