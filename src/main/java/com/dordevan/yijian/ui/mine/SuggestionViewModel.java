/*
 * An empty view model that SuggestionActivity obtains by class; it only passes the Application to
 * its base.
 */
package com.dordevan.yijian.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class SuggestionViewModel extends BaseViewModel {
    public SuggestionViewModel(@NonNull Application application) {
        super(application);
    }
}
