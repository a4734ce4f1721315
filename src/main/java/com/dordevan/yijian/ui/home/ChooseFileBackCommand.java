package com.dordevan.yijian.ui.home;

import com.svkj.basemvvm.binding.command.BindingAction;

public final class ChooseFileBackCommand implements BindingAction {
    public final ChooseFileViewModel chooseFileViewModel;

    public ChooseFileBackCommand(ChooseFileViewModel chooseFileViewModel) {
        this.chooseFileViewModel = chooseFileViewModel;
    }

    @Override
    public final void call() {
        // -1 means no category is selected. Back first clears the selection, and only when none is
        // left does it close the screen. A null value throws here.
        if (chooseFileViewModel.selectedType.getValue().intValue() != -1) {
            chooseFileViewModel.selectedType.setValue(-1);
        } else {
            chooseFileViewModel.backCommand.execute();
        }
    }
}
