/*
 * Shows a full-width popup whose image keeps pulsing between full and 90% scale, and back and
 * outside taps cannot close it. Tapping the image confirms through ConfirmClickListener and the
 * close icon dismisses through CloseClickListener. Every dismissal reports onCancel through
 * DismissCallbackListener, so confirming gives onConfirm followed by onCancel. The imageView field
 * is public because the two scale listeners read it to restart each other.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.ActionCallback;

public class RewardPopupDialog {

    public Dialog dialog;
    public View contentView;
    public Context context;
    public ActionCallback callback;
    public ImageView imageView;

    public RewardPopupDialog(Context context, ActionCallback callback) {

        this.callback = callback;
        this.context = context;

        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_reward_popup, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        imageView = contentView.findViewById(R.id.iv_popup);
        imageView.setOnClickListener(new ConfirmClickListener(this));
        View cancelButton = contentView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(new CloseClickListener(this));

        // It is registered before show, so a dismissal from either button reaches it.
        dialog.setOnDismissListener(new DismissCallbackListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // the two animations restart each other, so the button keeps pulsing
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(500);
        shrinkAnimation.setFillAfter(true);
        ScaleAnimation growAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnimation.setDuration(500);
        growAnimation.setFillAfter(true);
        shrinkAnimation.setAnimationListener(new ScaleBackListener(this, growAnimation));
        growAnimation.setAnimationListener(new ScaleForwardListener(this, shrinkAnimation));
        imageView.startAnimation(shrinkAnimation);
    }

}
