/*
 * Abstract data-binding base for the send screen. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding, then keeps six of the passed views in public
 * final fields for direct access. The view model is not a constructor argument and is set after
 * construction.
 */
package com.dordevan.yijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordevan.yijian.ui.home.SendViewModel;

/**
 * Abstract base for the send layout; the title bar arguments are accepted but not stored.
 */
public abstract class ActivitySendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView chooseFileButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView connectStatusText;

  @NonNull
  public final TextView hintText;

  @Bindable
  public SendViewModel mViewModel;

  public ActivitySendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrCodeImage, ImageView refreshButton, LinearLayout titleLayout,
      RelativeLayout topLayout, TextView chooseFileButton, TextView progressText,
      TextView connectStatusText, TextView hintText, TextView titleText) {
    // Has to come before the field assignments, since Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
    this.refreshButton = refreshButton;
    this.chooseFileButton = chooseFileButton;
    this.progressText = progressText;
    this.connectStatusText = connectStatusText;
    this.hintText = hintText;
  }
}
