/*
 * Declares the typed view references and bindable FileShowViewModel slot that a binding subclass
 * fills from the inflated tree. The constructor hands the root and observed-field count to
 * ViewDataBinding and keeps the file list and tip text views.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.ui.FileShowViewModel;

public abstract class ActivityFileShowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView tipText;

  @Bindable
  public FileShowViewModel mViewModel;

  public ActivityFileShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout divider, RecyclerView fileList, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.tipText = tipText;
  }
}
