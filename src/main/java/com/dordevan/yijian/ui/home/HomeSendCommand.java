/*
 * Runs when the home view model's clickCommand fires, delegating the launch to that view model so
 * the command itself needs no context.
 */
package com.dordevan.yijian.ui.home;

import com.svkj.basemvvm.binding.command.BindingAction;

/**
 * Opens SendActivity with no extras; bound as clickCommand.
 */
public final class HomeSendCommand implements BindingAction {
    public final HomeFragmentViewModel homeViewModel;

    public HomeSendCommand(HomeFragmentViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final void call() {
        homeViewModel.startActivity(SendActivity.class, null);
    }
}
