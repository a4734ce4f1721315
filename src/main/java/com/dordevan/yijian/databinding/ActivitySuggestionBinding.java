/*
 * Abstract binding for a suggestion screen: it holds the bindable SuggestionViewModel and typed
 * references to two edit fields and two text views, which a concrete subclass takes from the
 * inflated layout.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.mine.SuggestionViewModel;

public abstract class ActivitySuggestionBinding extends ViewDataBinding {

    // variables
    @Bindable
    public SuggestionViewModel mViewModel;

    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView hintText;

    /**
     * Of the six views passed in, only contentEdit, inputEdit, countText and hintText are stored.
     * _localFieldCount goes to ViewDataBinding.
     */
    public ActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText contentEdit
        , android.widget.EditText inputEdit
        , android.widget.LinearLayout sendLayout
        , android.widget.TextView countText
        , android.widget.TextView hintText
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
        this.inputEdit = inputEdit;
        this.countText = countText;
        this.hintText = hintText;
    }
}
