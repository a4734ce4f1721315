/*
 * Holds the main view model. When the bound view fires it, it writes a fixed index into the
 * model's tabIndex.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Bottom-bar command: shows tab 2.
 */
public final class MainSetStateTwoCommand implements BindingAction {
    public final MainActivityViewModel viewModel;

    public MainSetStateTwoCommand(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 2 on every call, even when 2 is already selected, so observers get the value
        // again.
        viewModel.tabIndex.setValue(2);
    }
}
