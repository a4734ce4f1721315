/*
 * Close button for RewardPopupDialog that only dismisses, and the dialog's dismiss listener then
 * reports onCancel.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final RewardPopupDialog owner;

    public CloseClickListener(final RewardPopupDialog rewardPopupDialog) {
        this.owner = rewardPopupDialog;
    }

    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
