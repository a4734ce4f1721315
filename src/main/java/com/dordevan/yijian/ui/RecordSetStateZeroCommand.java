/*
 * Holds the records view model. When the bound view fires it, it writes a fixed mode into the
 * model's modeData.
 */
package com.dordevan.yijian.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Records tab command: shows the sent records (mode 0).
 */
public final class RecordSetStateZeroCommand implements BindingAction {
    public final RecordViewModel viewModel;

    public RecordSetStateZeroCommand(RecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call() {
        // Writes 0 on every call, even when mode 0 is already showing, so observers get the value
        // again.
        viewModel.modeData.setValue(0);
    }
}
