/*
 * Drives the main screen's bottom tabs from a MainActivityViewModel: four click commands go to
 * four tab containers, and the tabIndex LiveData decides which icon and label pair is shown as
 * selected. setVariable and the tabIndex callback only set bits in dirtyFlags and request a
 * rebind, and executeBindings then copies and clears them. A new view model (0x2) or invalidateAll
 * (0x4) re-reads all four commands and rebinds the tabs, while a tabIndex change (0x1) only
 * refreshes the selected states.
 */
package com.dordevan.yijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;
import com.svkj.basemvvm.binding.command.BindingCommand;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    // view ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 13 to 15 come after the thirteen expression views at 0 to 12 in the sixteen-slot
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.iv_icon, 14);
        sViewsWithIds.put(R.id.navigation, 15);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout tabHome;
    @NonNull
    public final android.widget.LinearLayout tabMiddle;
    @NonNull
    public final android.widget.ImageView iconFirst;
    @NonNull
    public final android.widget.TextView labelFirst;
    @NonNull
    public final android.widget.ImageView iconSecond;
    @NonNull
    public final android.widget.TextView labelSecond;
    @NonNull
    public final android.widget.ImageView iconThird;
    @NonNull
    public final android.widget.TextView labelThird;
    @NonNull
    public final android.widget.ImageView iconFourth;
    @NonNull
    public final android.widget.TextView labelFourth;
    // bit 0: viewModel.tabIndex changed, bit 1: viewModel set, bit 2: rebind everything
    public long dirtyFlags = -1L;
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, tabIndex in slot 0; the views at 13, 14 and 15 plus tabLeft
        // (7) and tabRight (4) are stored by the base class.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            );
        // tabLeft and tabRight are assigned by the super constructor, so their tags can only be
        // cleared after it returns.
        this.tabLeft.setTag(null);
        this.tabRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabHome = (android.widget.LinearLayout) bindings[1];
        this.tabHome.setTag(null);
        this.iconFirst = (android.widget.ImageView) bindings[11];
        this.iconFirst.setTag(null);
        this.labelFirst = (android.widget.TextView) bindings[12];
        this.labelFirst.setTag(null);
        this.iconSecond = (android.widget.ImageView) bindings[2];
        this.iconSecond.setTag(null);
        this.labelSecond = (android.widget.TextView) bindings[3];
        this.labelSecond.setTag(null);
        this.iconThird = (android.widget.ImageView) bindings[5];
        this.iconThird.setTag(null);
        this.labelThird = (android.widget.TextView) bindings[6];
        this.labelThird.setTag(null);
        this.iconFourth = (android.widget.ImageView) bindings[8];
        this.iconFourth.setTag(null);
        this.labelFourth = (android.widget.TextView) bindings[9];
        this.labelFourth.setTag(null);
        this.tabMiddle = (android.widget.LinearLayout) bindings[10];
        this.tabMiddle.setTag(null);
        setRootTag(root);
        // Leaves 0x4 pending so the first pass binds every command and selection.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and 0x6 masks, so every command and selection is
                // rebound.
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
        // 7: binding id of this layout's view model variable
        if (7 == variableId) {
            // An object that is not a MainActivityViewModel throws ClassCastException before flags
            // change; null is accepted, giving all four tabs null commands and selecting the
            // second pair because the index unboxes to 0.
            this.mViewModel = (com.dordevan.yijian.ui.MainActivityViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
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
            // Slot 0 is the tabIndex LiveData registered in executeBindings; true tells the base
            // class to schedule a rebind.
            case 0 :
                androidx.lifecycle.MutableLiveData<?> viewModelTabIndex = (androidx.lifecycle.MutableLiveData<?>) object;
                return onChangeViewModelTabIndex(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTabIndex(int fieldId) {
        // 0: the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set, and 0x1 & 0x6 is zero, so the next pass refreshes selection
                    // but leaves the click commands alone.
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
            // Copying and clearing in one locked step means a change arriving mid-bind leaves new
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand ViewModelMineCommand = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTabIndex = null;
        com.dordevan.yijian.ui.MainActivityViewModel viewModel = mViewModel;
        boolean viewModelTabIndexGetValue3 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue = 0;
        BindingCommand ViewModelHomeCommand = null;
        BindingCommand ViewModelScanCommand = null;
        BindingCommand ViewModelRecordCommand = null;
        boolean viewModelTabIndexGetValue0 = false;
        boolean viewModelTabIndexGetValue1 = false;
        boolean viewModelTabIndexGetValue2 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Commands are read only when the view model itself changed or everything was
            // invalidated, never on a tabIndex change alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mineCommand
                        ViewModelMineCommand = viewModel.mineCommand;
                        // read viewModel.homeCommand
                        ViewModelHomeCommand = viewModel.homeCommand;
                        // read viewModel.scanCommand
                        ViewModelScanCommand = viewModel.scanCommand;
                        // read viewModel.recordCommand
                        ViewModelRecordCommand = viewModel.recordCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.tabIndex
                    viewModelTabIndex = viewModel.tabIndex;
                }
                // Runs even with a null view model, which puts null in slot 0 and drops any
                // LiveData observed there before.
                updateLiveDataRegistration(0, viewModelTabIndex);


                if (viewModelTabIndex != null) {
                    // read viewModel.tabIndex.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabIndex.getValue());
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex.getValue()) == 3
                viewModelTabIndexGetValue3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue) == (3);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex.getValue()) == 1
                viewModelTabIndexGetValue1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex.getValue()) == 2
                viewModelTabIndexGetValue2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue) == (2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex.getValue()) == 0
                viewModelTabIndexGetValue0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabIndexGetValue) == (0);
        }
        // Each command is null when there is no view model, and all four are passed on with false.
        if ((dirtyFlags & 0x6L) != 0) {

            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabLeft, ViewModelMineCommand, false);
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabRight, ViewModelRecordCommand, false);
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabHome, ViewModelHomeCommand, false);
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.tabMiddle, ViewModelScanCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: tabIndex 2 selects only iconFourth and labelFourth; 3 selects the first
            // pair, 0 the second and 1 the third. Any other value, such as 4 or -1, leaves all
            // eight views unselected.
            this.iconFirst.setSelected(viewModelTabIndexGetValue3);
            this.labelFirst.setSelected(viewModelTabIndexGetValue3);
            this.iconSecond.setSelected(viewModelTabIndexGetValue0);
            this.labelSecond.setSelected(viewModelTabIndexGetValue0);
            this.iconThird.setSelected(viewModelTabIndexGetValue1);
            this.labelThird.setSelected(viewModelTabIndexGetValue1);
            this.iconFourth.setSelected(viewModelTabIndexGetValue2);
            this.labelFourth.setSelected(viewModelTabIndexGetValue2);
        }
    }
}
