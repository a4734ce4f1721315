/*
 * Dismiss listener for TimedLoadingDialog that cancels its countdown and nulls the timer field.
 */
package com.dordevan.yijian.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public class TimerCancelListener implements DialogInterface.OnDismissListener {
    public final TimedLoadingDialog owner;

    public TimerCancelListener(TimedLoadingDialog timedLoadingDialog) {
        this.owner = timedLoadingDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        CountDownTimer timer = owner.timer;
        // After the field is nulled, a second dismissal skips this block and does nothing.
        if (timer != null) {
            timer.cancel();
            owner.timer = null;
        }
    }
}
