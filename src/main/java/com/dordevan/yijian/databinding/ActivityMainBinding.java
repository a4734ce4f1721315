/*
 * Declares the main layout's typed view references and bindable MainActivityViewModel slot, which
 * a binding subclass fills from the inflated tree. The constructor hands the root and
 * observed-field count to ViewDataBinding and stores the frame container, nav icon and left and
 * right tab containers.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final LinearLayout tabLeft;

  @NonNull
  public final LinearLayout tabRight;

  @Bindable
  public MainActivityViewModel mViewModel;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView navIcon, LinearLayout navigation, LinearLayout tabLeft,
      LinearLayout tabRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.navIcon = navIcon;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
  }
}
