/*
 * Data binding for the file chooser layout. The constructor finds seven lists, three text views
 * and the back view. setVariable accepts only id 2, stores the ChooseFileViewModel and asks for a
 * rebind. executeBindings observes the view model's selectedType LiveData in local field slot 0
 * and shows exactly the list at index type + 1, hiding all the others. Each change of that
 * LiveData goes through onFieldChange, which marks the binding dirty so the lists are recomputed.
 * The back view is bound to the view model's clickCommand.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.ui.home.ChooseFileViewModel;
import com.dordevan.yijian.utils.AppUtils;

/**
 * Binding for activity_choose_file (its generated classes are missing), variable id 2: shows the
 * list of viewModel.selectedType (-1 the categories, 0 to 5 one category) and binds the back view
 * to viewModel.clickCommand.
 */
public class ActivityChooseFileBinding extends ViewDataBinding {
    public final RecyclerView rvFileType, rvImage, rvVideo, rvDoc, rvMusic, rvApp, rvContact;
    public final TextView tvTitle, tvSelectAll, tvConfirm;
    public final View backView;
    public ChooseFileViewModel mViewModel;
    public boolean dirty = true;

    public ActivityChooseFileBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // One local field: the selectedType LiveData, registered in slot 0 in executeBindings.
        super(bindingComponent, root, 1);
        rvFileType = root.findViewById(R.id.rv_file_type);
        rvImage = root.findViewById(R.id.rv_image);
        rvVideo = root.findViewById(R.id.rv_video);
        rvDoc = root.findViewById(R.id.rv_doc);
        rvMusic = root.findViewById(R.id.rv_music);
        rvApp = root.findViewById(R.id.rv_app);
        rvContact = root.findViewById(R.id.rv_contact);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        backView = root.findViewById(R.id.iv_back);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 2 are refused with false, and the view model is left unchanged.
        if (variableId != 2) {
            return false;
        }
        mViewModel = (ChooseFileViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every call means selectedType changed. Returning
        // true asks for a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        MutableLiveData<Integer> selectedType = mViewModel == null ? null : mViewModel.selectedType;
        // This replaces the observed LiveData. Passing null stops observing the old one when the
        // view model is removed.
        updateLiveDataRegistration(0, selectedType);
        // With no view model the type is -1 and the category list shows. A view model whose value
        // is null unboxes to 0 and shows rvImage.
        int type = selectedType == null ? -1 : safeUnbox(selectedType.getValue());
        RecyclerView[] lists = {rvFileType, rvImage, rvVideo, rvDoc, rvMusic, rvApp, rvContact};
        for (int i = 0; i < lists.length; i++) {
            // For example, type 2 gives index 3, so only rvDoc is VISIBLE. A value outside -1 to 5
            // hides all seven lists.
            lists[i].setVisibility(i == type + 1 ? View.VISIBLE : View.GONE);
        }
        // With no view model, null is passed as the command.
        AppUtils.bindCommand(backView, mViewModel == null ? null : mViewModel.clickCommand, false);
    }
}
