/*
 * Holds the transferring flag that ConnectActivity observes. It starts as false, and the
 * activity's receiver sets it on progress, finish or error.
 */
package com.dordevan.yijian.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

public class ConnectViewModel extends BaseViewModel {
    public ConnectViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> transferring = new MutableLiveData<>(false);//传输文件中
}
