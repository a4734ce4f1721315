/*
 * Holds the main view model. When the bound view fires it, it writes a fixed index into the
 * model's tabIndex.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Bottom-bar command: shows tab 1.
 */
public final class MainSetStateOneCommand implements BindingAction {
    public final MainActivityViewModel viewModel;

    public MainSetStateOneCommand(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 1 on every call, even when 1 is already selected, so observers get the value
        // again.
        viewModel.tabIndex.setValue(1);
    }
}
