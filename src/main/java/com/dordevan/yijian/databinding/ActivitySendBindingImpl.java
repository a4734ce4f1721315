/*
 * Connects a send screen's layout to a SendViewModel. The constructor finds the views in the
 * inflated tree, setVariable stores the view model, and executeBindings writes the view model's
 * commands and showTop state into the views. Pending work is kept as bits in mDirtyFlags:
 * invalidateAll, setVariable and onFieldChange set them, and executeBindings consumes them all at
 * once. The one observed LiveData, showTop, is registered again on every rebind, so later changes
 * to its value come back through onFieldChange and mark the layout dirty again.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordevan.yijian.R;

public class ActivitySendBindingImpl extends ActivitySendBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array. Slots 0 to 3 are filled by the tagged
        // views taken in the private constructor, and the highest slot here is 12, so mapBindings
        // below is asked for 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.refresh_button, 6);
        sViewsWithIds.put(R.id.progress_text, 7);
        sViewsWithIds.put(R.id.connect_status_text, 8);
        sViewsWithIds.put(R.id.send_hint_text, 9);
        sViewsWithIds.put(R.id.qr_code_image, 10);
        sViewsWithIds.put(R.id.choose_file_button, 11);
        sViewsWithIds.put(R.id.top_layout, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.LinearLayout sendLayout;

    public ActivitySendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings goes to the private constructor, so the views are found once
        // and then cast by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivitySendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields: showTop, as local field 0. The views
        // follow the base constructor's parameter order, so swapping slots here would put a view
        // in the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.titleBar = (android.widget.RelativeLayout) bindings[2];
        this.titleBar.setTag(null);
        this.sendLayout = (android.widget.LinearLayout) bindings[3];
        this.sendLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A full invalidate replaces any pending bits
                // with 0x4, which both masks in executeBindings (0x7 and 0x6) include, so every
                // view is rewritten.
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
        // Only variable id 10 is accepted, and the cast throws ClassCastException if the object is
        // not a SendViewModel. Any other id leaves the state untouched and returns false.
        if (10 == variableId) {
            this.mViewModel = (com.dordevan.yijian.ui.home.SendViewModel) variable;
            synchronized(this) {
                // Bit 0x2 marks the view model as replaced. executeBindings then reads all three
                // members again and rebinds the click commands as well as the visibility.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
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
                // the only observed field is viewModel.showTop
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCShowTop = (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object;
                // Hands off to the showTop handler, which decides from fieldId alone whether the
                // layout becomes dirty.
                return onChangeViewModelIsCShowTop(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsCShowTop(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x1 so the next executeBindings updates sendLayout's visibility.
                    // Returning true reports that this change affects the bindings.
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
            // The flags are read and cleared under the same lock. A change flagged during this
            // pass lands in a fresh mDirtyFlags and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordevan.yijian.ui.home.SendViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCShowTop = null;
        com.svkj.basemvvm.binding.command.BindingCommand titleBarCommand = null;
        java.lang.Boolean viewModelIsCShowTopGet = null;
        com.svkj.basemvvm.binding.command.BindingCommand backCommand = null;
        boolean viewModelIsCShowTopGetBoolean = false;
        int viewModelIsCShowTopGetBooleanViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model all three locals stay null, so both commands are bound as
                // null and showTop counts as absent.
                if (viewModel != null) {
                    // read viewModel.titleBarCommand
                    titleBarCommand = viewModel.titleBarCommand;
                    // read viewModel.backCommand
                    backCommand = viewModel.backCommand;
                    // read viewModel.showTop
                    viewModelIsCShowTop = viewModel.showTop;
                }
                // Points local field 0 at the current showTop object, or at null. This follows a
                // replaced view model to its new LiveData; without it, changes on that LiveData
                // would never reach onFieldChange.
                updateLiveDataRegistration(0, viewModelIsCShowTop);


                // A null LiveData and a null value both end as false through safeUnbox, so
                // sendLayout is set to GONE instead of failing on unboxing.
                if (viewModelIsCShowTop != null) {
                    // read viewModel.showTop.getValue()
                    viewModelIsCShowTopGet = viewModelIsCShowTop.getValue();
                }


                // read viewModel.showTop.getValue()
                viewModelIsCShowTopGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCShowTopGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsCShowTopGetBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showTop.getValue() ? View.VISIBLE : View.GONE
                viewModelIsCShowTopGetBooleanViewVISIBLEViewGONE = ((viewModelIsCShowTopGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only bits 0x2 and 0x4 reach this branch. A showTop change alone (dirty 0x1, and 0x1 &
        // 0x6 = 0) leaves both click handlers as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // The divider view gets backCommand and titleBar gets titleBarCommand, each passed
            // with the same false argument.
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.divider, backCommand, false);
            com.dordevan.yijian.utils.AppUtils.bindCommand(this.titleBar, titleBarCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits. For example, after invalidateAll (0x4) with showTop
            // holding true, sendLayout becomes VISIBLE.
            this.sendLayout.setVisibility(viewModelIsCShowTopGetBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showTop
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showTop.getValue() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showTop.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
