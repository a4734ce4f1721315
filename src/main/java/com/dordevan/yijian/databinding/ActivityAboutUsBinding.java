/*
 * Data binding for the about-us layout. The constructor looks up the version text and the back
 * view by id and registers the root. setVariable accepts only id 1, stores the AboutUsViewModel
 * and asks for a rebind. executeBindings then hands the view model's backCommand, or null, to
 * AppUtils.bindCommand for the back view. This binding watches no fields, so a new view model is
 * the only thing that triggers a rebind.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.R;
import com.dordevan.yijian.ui.mine.AboutUsViewModel;
import com.dordevan.yijian.utils.AppUtils;

/**
 * Binding for activity_about_us (its generated classes are missing): binds the back view to the
 * view model's back command, variable id 1.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    public final TextView versionText;
    public final View backView;
    public AboutUsViewModel mViewModel;
    /**
     * Starts true, so the first executePendingBindings runs executeBindings.
     */
    public boolean dirty = true;

    public ActivityAboutUsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The last argument is 0 local fields, which matches the onFieldChange below that never
        // reports a change.
        super(bindingComponent, root, 0);
        versionText = root.findViewById(R.id.version_text);
        backView = root.findViewById(R.id.iv_back);
        root.setTag(null);
        // setRootTag ties the root view to this binding, so a DataBindingUtil lookup on that view
        // finds it.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 1 are refused with false, and nothing is stored.
        if (variableId != 1) {
            return false;
        }
        mViewModel = (AboutUsViewModel) variable;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no view model, null is passed as the command.
        AppUtils.bindCommand(backView, mViewModel == null ? null : mViewModel.backCommand, false);
    }
}
