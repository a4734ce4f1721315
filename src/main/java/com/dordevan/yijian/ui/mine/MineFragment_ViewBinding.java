/*
 * Connects the four rows of MineFragment's view to its click methods. The constructor finds each
 * row by id, stores it in a field and gives it a debouncing listener that calls the matching
 * method on target. unbind reverses all of this, and it can run only once, because target is
 * cleared on the first call.
 */
package com.dordevan.yijian.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordevan.yijian.R;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;
    public View userServiceView;
    public View secretView;
    public View suggestionView;
    public View aboutUsView;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source. The text names the bound
        // method so that the error message says what failed.
        View view = Utils.findRequiredView(source, R.id.user_service_ll, "method 'clickUserService'");
        userServiceView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUserService();
            }
        });
        view = Utils.findRequiredView(source, R.id.secret_ll, "method 'clickSecret'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSecret();
            }
        });
        view = Utils.findRequiredView(source, R.id.suggestion_ll, "method 'clickSuggestion'");
        suggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSuggestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_ll, "method 'clickAboutUs'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAboutUs();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound flag. Once it is null, a repeated unbind fails here before
        // any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener and view reference means the views no longer hold the listeners,
        // and through them the fragment, after unbind.
        userServiceView.setOnClickListener(null);
        userServiceView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        suggestionView.setOnClickListener(null);
        suggestionView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;

    }
}
