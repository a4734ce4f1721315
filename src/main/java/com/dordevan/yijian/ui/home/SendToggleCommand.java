package com.dordevan.yijian.ui.home;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Flips showTop; it relies on the value never being null, since unboxing null throws.
 */
public final class SendToggleCommand implements BindingAction {
    public final SendViewModel sendViewModel;

    public SendToggleCommand(SendViewModel sendViewModel) {
        this.sendViewModel = sendViewModel;
    }

    @Override
    public final void call() {
        sendViewModel.showTop.setValue(!sendViewModel.showTop.getValue());
    }
}
