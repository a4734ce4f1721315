/*
 * Drives a record fragment's two tab labels from a RecordViewModel. modeData, an observed integer
 * LiveData, decides which tab is selected, and the view model's two commands become the tabs'
 * click handlers. setVariable, invalidateAll and onFieldChange set dirty bits. executeBindings
 * reads and clears them, registers the observer again on the current modeData, then writes the
 * selection. It writes the click commands only when the view model itself changed or everything
 * was invalidated.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;

/**
 * Binds the two tabs to viewModel.modeData. Bits: 0x1 mode changed, 0x2 viewModel replaced, 0x4 full
 * invalidate.
 */
public class FragmentRecordBindingImpl extends FragmentRecordBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tabLeft;
    @NonNull
    public final android.widget.TextView tabRight;

    public FragmentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the tagged root and two tabs, and 3 and 4 come from sViewsWithIds, so
        // five entries are requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, modeData, tracked as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLeft = (android.widget.TextView) bindings[1];
        this.tabLeft.setTag(null);
        this.tabRight = (android.widget.TextView) bindings[2];
        this.tabRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces pending bits and lies inside both the 0x7 and 0x6 masks, so the
                // first pass sets both selection and commands.
                mDirtyFlags = 0x4L;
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
        // Only variable id 9 is accepted; the cast throws ClassCastException if the object is not
        // a RecordViewModel.
        if (9 == variableId) {
            this.mViewModel = (com.dordevan.yijian.ui.RecordViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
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
            case 0 :
                // the only observed field is viewModel.modeData
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDMode = (androidx.lifecycle.MutableLiveData<java.lang.Integer>) object;
                // The handler decides from fieldId alone; the LiveData object is not consulted.
                return onChangeViewModelDMode(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDMode(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Marking 0x1 makes the next pass update the tab selection but not the click
                    // commands.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent modeData change for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordevan.yijian.ui.RecordViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDMode = null;
        boolean viewModelDModeInt0 = false;
        boolean viewModelDModeInt1 = false;
        java.lang.Integer viewModelDModeGet = null;
        com.svkj.basemvvm.binding.command.BindingCommand tabRightCommand = null;
        com.svkj.basemvvm.binding.command.BindingCommand tabLeftCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both commands and modeData null.
                if (viewModel != null) {
                    // read viewModel.tabRightCommand
                    tabRightCommand = viewModel.tabRightCommand;
                    // read viewModel.tabLeftCommand
                    tabLeftCommand = viewModel.tabLeftCommand;
                    // read viewModel.modeData
                    viewModelDMode = viewModel.modeData;
                }
                // Re-points local field 0 at the current modeData so that a replaced view model's
                // LiveData is the one observed.
                updateLiveDataRegistration(0, viewModelDMode);


                // If modeData or its value is null, safeUnbox yields 0, so tabLeft ends up
                // selected. A value of 1 selects tabRight, and any other value, such as 2, selects
                // neither.
                if (viewModelDMode != null) {
                    // read viewModel.modeData.getValue()
                    viewModelDModeGet = viewModelDMode.getValue();
                }


                // read viewModel.modeData.getValue() == 0
                viewModelDModeInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelDModeGet) == 0);
                // read viewModel.modeData.getValue() == 1
                viewModelDModeInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelDModeGet) == 1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tabLeft.setSelected(viewModelDModeInt0);
            this.tabRight.setSelected(viewModelDModeInt1);
        }
        // A modeData change alone (dirty 0x1, and 0x1 & 0x6 = 0) skips this, keeping the existing
        // click handlers.
        if ((dirtyFlags & 0x6L) != 0) {
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabLeft, tabLeftCommand, false);
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabRight, tabRightCommand, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.modeData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
