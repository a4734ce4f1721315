/*
 * Image tap for RewardPopupDialog that calls onConfirm when a callback exists and then dismisses,
 * which also triggers DismissCallbackListener's onCancel.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final RewardPopupDialog owner;

    public ConfirmClickListener(final RewardPopupDialog rewardPopupDialog) {
        this.owner = rewardPopupDialog;
    }

    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
        owner.dialog.dismiss();
    }
}
