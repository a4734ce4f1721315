/*
 * Links the read-me layout to a ReadMeViewModel through dirtyFlags. With no LiveData observed,
 * only setVariable and invalidateAll set dirty bits. executeBindings copies and clears them under
 * the lock, then re-reads backCommand and rebinds the divider whenever any bit was set.
 */
package com.dordevan.yijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * Binding for the read-me screen; its only expression wires the divider click to
 * viewModel.backCommand.
 */
public class ActivityReadMeBindingImpl extends ActivityReadMeBinding  {

    // view ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 come after the root layout and divider at 0 and 1 in the eight-slot array
        // built by mapBindings.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.item_question, 4);
        sViewsWithIds.put(R.id.item_use_tips, 5);
        sViewsWithIds.put(R.id.item_auto_start, 6);
        sViewsWithIds.put(R.id.item_agree, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    // bit 0: viewModel set, bit 1: rebind everything
    public long dirtyFlags = -1L;
    public ActivityReadMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityReadMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the id-only views at 2 to 7 are handed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first executeBindings binds the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // 8: binding id of this layout's view model variable
        if (8 == variableId) {
            // An object that is not a ReadMeViewModel throws ClassCastException before any flag
            // changes; null is accepted and later gives the divider a null command.
            this.mViewModel = (com.dordevan.yijian.ui.home.ReadMeViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            // Any id other than 8 is left alone and reported with false, so the caller can tell
            // the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observed field here, so this always returns false and never
        // causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVariable call made during binding
            // leaves a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand ViewModelCommand = null;
        com.dordevan.yijian.ui.home.ReadMeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backCommand
                    ViewModelCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both bits reach this call, so either a new view model (0x1) or invalidateAll (0x2)
            // rebinds the divider.
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.divider, ViewModelCommand, false);
        }
    }
}
