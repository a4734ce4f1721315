/*
 * Binds the suggestion layout to its view model, whose only bound member is backCommand, attached
 * as a click command to the divider view. setVariable and invalidateAll mark dirty bits and
 * request a rebind. executeBindings takes a snapshot of those bits and clears them before reading
 * the view model. Nothing is observed, so a rebind happens only when the view model is set or
 * everything is invalidated.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 hold views found by id, and slots 0 and 1 hold the tagged root and divider,
        // so mapBindings is asked for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.input_edit, 5);
        sViewsWithIds.put(R.id.content_edit, 6);
        sViewsWithIds.put(R.id.count_text, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;

    public ActivitySuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no LiveData is watched, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the initial all-ones value and any pending bit. It lies inside the
                // 0x3 mask, so the first pass binds the divider.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 11; any other id returns false and changes nothing.
        if (11 == variableId) {
            this.mViewModel = (com.dordevan.yijian.ui.mine.SuggestionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setVariable that races with this pass sets a bit for
            // the next pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.svkj.basemvvm.base.BaseViewModel viewModel = mViewModel;
        com.svkj.basemvvm.binding.command.BindingCommand backCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, backCommand stays null, and that null is still handed to
                // bindCommand.
                if (viewModel != null) {
                    // read viewModel.backCommand
                    backCommand = viewModel.backCommand;
                }
        }
        // Either bit, view model replaced (0x1) or full invalidate (0x2), rebinds the divider's
        // command.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.divider, backCommand, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
