/*
 * Shows a full-width loading dialog with a spinning image, and back and outside taps cannot close
 * it. The constructor posts DismissTask to close it after ten seconds. Callers may close it sooner
 * with dismiss(), and because DismissTask checks isShowing, the delayed close then does nothing.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevan.yijian.R;

public class SpinnerDialog {

    public String text;

    public Dialog dialog;
    public View contentView;
    public Context context;

    public SpinnerDialog(Context context) {

        this.text = text;
        this.context = context;

        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_ads_spinner, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        TextView textView = contentView.findViewById(R.id.tv_content);
        // Null or empty text leaves the layout's own content text as it is.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // closes the dialog on its own after ten seconds
        Handler handler = new Handler();
        handler.postDelayed(new DismissTask(this), 10000);
        ImageView imageView = contentView.findViewById(R.id.iv_loading);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.ads_loading_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The LinearInterpolator overrides the animation's own easing, so the rotation runs at a
        // constant speed.
        loadAnimation.setInterpolator(linearInterpolator);
        imageView.startAnimation(loadAnimation);

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Checks for null, so it can also be called after the ten-second task has already closed the
     * dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
