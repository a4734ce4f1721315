/*
 * Bound action that launches SendActivity with no extras, leaving the launch to the exchange view
 * model's startActivity so the command holds no context.
 */
package com.dordevan.yijian.ui.home;

import com.svkj.basemvvm.binding.command.BindingAction;

public final class ExchangeSendCommand implements BindingAction {
    public final ExchangeFragmentViewModel exchangeViewModel;

    public ExchangeSendCommand(ExchangeFragmentViewModel exchangeViewModel) {
        this.exchangeViewModel = exchangeViewModel;
    }

    @Override
    public final void call() {
        exchangeViewModel.startActivity(SendActivity.class, null);
    }
}
