/*
 * Holds the bindable ReadMeViewModel slot for the read-me layout. The constructor hands the root
 * and observed-field count to ViewDataBinding and stores none of the views it receives.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.home.ReadMeViewModel;

public abstract class ActivityReadMeBinding extends ViewDataBinding {
  @Bindable
  public ReadMeViewModel mViewModel;

  public ActivityReadMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout userGuide, LinearLayout itemQuestion, LinearLayout itemUseTips,
      LinearLayout itemAutoStart, LinearLayout itemAgree, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
