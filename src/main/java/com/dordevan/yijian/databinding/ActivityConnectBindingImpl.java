/*
 * Keeps the connect layout in step with a ConnectViewModel. setVariable and the transferring
 * LiveData callback only set bits in dirtyFlags and ask for a rebind; executeBindings later copies
 * and clears those bits and updates only the views they cover. The LiveData is observed through
 * local field slot 0, so its changes arrive in onFieldChange. A new view model (0x2) also re-reads
 * backCommand and rebinds the divider, while a transferring change alone (0x1) redraws just the
 * panels.
 */
package com.dordevan.yijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * Binding for the connect screen: shows one of two panels depending on viewModel.transferring and
 * routes the divider click to viewModel.backCommand.
 */
public class ActivityConnectBindingImpl extends ActivityConnectBinding  {

    // view ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 4 to 9 come after the four expression views (root layout, divider and both
        // panels at 0 to 3) in the ten-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.tip_text, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.desc_text, 8);
        sViewsWithIds.put(R.id.progress_text, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout leftPanel;
    @NonNull
    public final android.widget.LinearLayout rightPanel;
    // bit 0: viewModel.transferring changed, bit 1: viewModel set, bit 2: rebind everything
    public long dirtyFlags = -1L;
    public ActivityConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the transferring LiveData in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.leftPanel = (android.widget.LinearLayout) bindings[2];
        this.leftPanel.setTag(null);
        this.rightPanel = (android.widget.LinearLayout) bindings[3];
        this.rightPanel.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them: 0x4 alone passes both the 0x7 and
                // 0x6 masks in executeBindings, so every view is rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: binding id of this layout's view model variable
        if (3 == variableId) {
            // An object that is not a ConnectViewModel throws ClassCastException here before any
            // flag is set; null is accepted and later shows the left panel with a null divider
            // command.
            this.mViewModel = (com.dordevan.yijian.ui.ConnectViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings; returning true tells the base
            // class a rebind is needed.
            case 0 :
                androidx.lifecycle.MutableLiveData<?> viewModelTransferring = (androidx.lifecycle.MutableLiveData<?>) object;
                return onChangeViewModelTransferring(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTransferring(int fieldId) {
        // 0: the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set, and 0x1 & 0x6 is zero, so the next pass redraws the panels
                    // without re-reading backCommand.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives while views are
            // bound sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTransferringGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTransferring = null;
        BindingCommand ViewModelCommand = null;
        int viewModelTransferringViewGONERightPanelViewVISIBLE = 0;
        com.dordevan.yijian.ui.ConnectViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.transferring
                    viewModelTransferring = viewModel.transferring;
                }
                // Runs even when viewModel is null, which puts null in slot 0 and stops observing
                // whatever LiveData was held there.
                updateLiveDataRegistration(0, viewModelTransferring);


                if (viewModelTransferring != null) {
                    // read viewModel.transferring.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTransferringGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTransferring.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelTransferringGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.transferring.getValue()) ? View.GONE : View.VISIBLE
                viewModelTransferringViewGONERightPanelViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTransferringGetValue) ? (View.GONE) : (View.VISIBLE));
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.backCommand
                        ViewModelCommand = viewModel.backCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for 0x2 or 0x4; the command is null when there is no view model.
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.divider, ViewModelCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: transferring true gives leftPanel GONE and rightPanel VISIBLE; false or
            // null gives the reverse, so exactly one panel shows.
            this.leftPanel.setVisibility(viewModelTransferringViewGONERightPanelViewVISIBLE);
            this.rightPanel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTransferringGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
