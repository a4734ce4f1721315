/*
 * Dismiss listener for RewardPopupDialog that calls onCancel on every dismissal, so the confirm
 * path reports onConfirm and then onCancel.
 */
package com.dordevan.yijian.dialog;

import android.content.DialogInterface;

public class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final RewardPopupDialog owner;

    public DismissCallbackListener(final RewardPopupDialog rewardPopupDialog) {
        this.owner = rewardPopupDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
