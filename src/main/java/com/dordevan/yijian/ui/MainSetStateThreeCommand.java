/*
 * Holds the main view model. When the bound view fires it, it writes a fixed index into the
 * model's tabIndex.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Bottom-bar command: shows tab 3.
 */
public final class MainSetStateThreeCommand implements BindingAction {
    public final MainActivityViewModel viewModel;

    public MainSetStateThreeCommand(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 3 on every call, even when 3 is already selected, so observers get the value
        // again.
        viewModel.tabIndex.setValue(3);
    }
}
