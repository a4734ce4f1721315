/*
 * Declares the test connect layout's view references and bindable TestConnectViewModel slot, which
 * a binding subclass fills from the inflated tree. The constructor hands the root and
 * observed-field count to ViewDataBinding and keeps the other-device button and device number
 * text.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.TestConnectViewModel;

public abstract class ActivityMyOtherTestConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOtherDevice;

  @NonNull
  public final TextView deviceNo;

  @Bindable
  public TestConnectViewModel mViewModel;

  public ActivityMyOtherTestConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout divider, TextView btnOtherDevice, TextView deviceNo,
      TextView ipHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOtherDevice = btnOtherDevice;
    this.deviceNo = deviceNo;
  }
}
