/*
 * Quit tap for PrizeDialog that calls onCancel when a callback is set and then dismisses, with no
 * count check.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

public class PrizeCloseListener implements View.OnClickListener {
    public final PrizeDialog owner;

    public PrizeCloseListener(final PrizeDialog prizeDialog) {
        this.owner = prizeDialog;
    }

    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
        owner.dialog.dismiss();
    }
}
