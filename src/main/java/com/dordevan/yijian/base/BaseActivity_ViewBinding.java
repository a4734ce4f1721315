/*
 * ButterKnife binding for BaseActivity: it keeps only the target and clears it on unbind, because
 * the base class binds no views.
 */
package com.dordevan.yijian.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
