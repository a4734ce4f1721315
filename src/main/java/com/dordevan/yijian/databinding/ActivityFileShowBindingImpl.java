/*
 * Links the file show layout to a FileShowViewModel through dirtyFlags. No LiveData is observed,
 * so setVariable and invalidateAll are the only sources of dirty bits. executeBindings copies and
 * clears them under the lock, then re-reads backCommand and rebinds the divider whenever any bit
 * was set.
 */
package com.dordevan.yijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * Binding for the file show screen; its only expression wires the divider click to
 * viewModel.backCommand.
 */
public class ActivityFileShowBindingImpl extends ActivityFileShowBinding  {

    // view ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come after the root layout and divider at 0 and 1 in the five-slot array
        // built by mapBindings.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.tip_text, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    // bit 0: viewModel set, bit 1: rebind everything
    public long dirtyFlags = -1L;
    public ActivityFileShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityFileShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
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
        // 5: binding id of this layout's view model variable
        if (5 == variableId) {
            // An object that is not a FileShowViewModel throws ClassCastException before any flag
            // changes; null is accepted and later gives the divider a null command.
            this.mViewModel = (com.dordevan.yijian.ui.FileShowViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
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
        com.dordevan.yijian.ui.FileShowViewModel viewModel = mViewModel;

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
