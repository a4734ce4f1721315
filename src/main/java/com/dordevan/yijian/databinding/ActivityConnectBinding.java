/*
 * Binding base for the connect screen. It stores the root layout and the progress, status and tip
 * text views given by a subclass, and it exposes the ConnectViewModel as a bindable field for that
 * subclass to fill in.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.ConnectViewModel;

/**
 * Abstract base for the connect layout; the title bar and description arguments are accepted but
 * not stored.
 */
public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipText;

  @Bindable
  public ConnectViewModel mViewModel;

  public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleLayout, LinearLayout root, TextView descText, TextView progressText,
      TextView statusText, TextView tipText) {
    // _root is the inflated view passed to ViewDataBinding. The root field set below is the
    // separate LinearLayout argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.progressText = progressText;
    this.statusText = statusText;
    this.tipText = tipText;
  }
}
