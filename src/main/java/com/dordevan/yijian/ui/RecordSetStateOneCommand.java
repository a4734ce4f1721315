/*
 * Holds the records view model. When the bound view fires it, it writes a fixed mode into the
 * model's modeData.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Records tab command: shows the received records (mode 1).
 */
public final class RecordSetStateOneCommand implements BindingAction {
    public final RecordViewModel viewModel;

    public RecordSetStateOneCommand(RecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 1 on every call, even when mode 1 is already showing, so observers get the value
        // again.
        viewModel.modeData.setValue(1);
    }
}
