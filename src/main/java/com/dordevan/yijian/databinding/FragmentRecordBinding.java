/*
 * Abstract binding for a record fragment: it holds the bindable RecordViewModel and the
 * RecyclerView. The tabLayout argument is accepted but not stored as a field.
 */
package com.dordevan.yijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.RecordViewModel;

public abstract class FragmentRecordBinding extends ViewDataBinding {

    // variables
    @Bindable
    public RecordViewModel mViewModel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout tabLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
