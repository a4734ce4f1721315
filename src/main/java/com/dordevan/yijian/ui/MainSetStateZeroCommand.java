/*
 * Holds the main view model. When the bound view fires it, it writes a fixed index into the
 * model's tabIndex.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Bottom-bar command: shows tab 0.
 */
public final class MainSetStateZeroCommand implements BindingAction {
    public final MainActivityViewModel viewModel;

    public MainSetStateZeroCommand(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 0 on every call, even when 0 is already selected, so observers get the value
        // again.
        viewModel.tabIndex.setValue(0);
    }
}
