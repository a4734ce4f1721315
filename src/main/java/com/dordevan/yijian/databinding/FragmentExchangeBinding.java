/*
 * Abstract binding for an exchange fragment: it holds the bindable ExchangeFragmentViewModel and
 * typed references to a Banner, a placeholder view and two ConstraintLayouts. A concrete subclass
 * looks these up in the inflated layout and passes them to the constructor.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.home.ExchangeFragmentViewModel;

public abstract class FragmentExchangeBinding extends ViewDataBinding {

    // variables
    @Bindable
    public ExchangeFragmentViewModel mViewModel;

    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.view.View placeholderView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * Each view argument is stored in its final field. _localFieldCount goes to ViewDataBinding as
     * the number of fields the subclass observes.
     */
    public FragmentExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
        , android.view.View placeholderView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.placeholderView = placeholderView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
    }
}
