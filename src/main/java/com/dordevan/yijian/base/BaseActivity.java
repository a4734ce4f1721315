/*
 * Base for screens: onCreate sets the layout returned by getLayoutId, binds ButterKnife views to
 * this activity and only then calls initViews, so subclasses can use bound views there. onDestroy
 * releases the binding.
 */
package com.dordevan.yijian.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the subclass layout, binds its ButterKnife _ViewBinding, then runs initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * True by default; subclasses can switch it off.
     */
    public boolean adEnabled = true;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views it looks up must already exist.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The binding is released before super.onDestroy runs.
        unbinder.unbind();
        super.onDestroy();
    }
}
