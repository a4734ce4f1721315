/*
 * Shows a full-width loading dialog that back and outside taps cannot close, and starts a
 * ten-second CountDownTimer whose finish dismisses it. TimerCancelListener is the dismiss
 * listener, so any dismissal, by the timer or from elsewhere, cancels the timer and clears the
 * field.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordevan.yijian.R;

public class TimedLoadingDialog {
    /**
     * The timer runs 10000 ms with 1000 ms ticks. onTick does nothing, and only onFinish has an
     * effect.
     */
    public CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (dialog != null)
                dialog.dismiss();
        }
    };

    public Dialog dialog;
    public View contentView;
    public Context context;

    public TimedLoadingDialog(Context context) {
        this.context = context;

        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_ads_loading, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dismiss listener is in place before the timer starts, so an early dismissal always
        // finds the timer and cancels it.
        dialog.setOnDismissListener(new TimerCancelListener(this));
        timer.start();
    }
}
