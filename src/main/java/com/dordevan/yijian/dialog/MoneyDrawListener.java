/*
 * Content tap for MoneyDialog. With count 0 or below it shows a toast and leaves the dialog open,
 * and otherwise it calls onConfirm when a callback is set and then dismisses.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

import com.dordevan.yijian.utils.AppUtils;

public class MoneyDrawListener implements View.OnClickListener {
    public final MoneyDialog owner;

    public MoneyDrawListener(final MoneyDialog moneyDialog) {
        this.owner = moneyDialog;
    }

    public void onClick(View v) {
        if (owner.count <= 0) {
            AppUtils.showPrimaryToast(owner.context, "今天的奖励次数已用完，请明天再来哦~");
            return;
        }
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
        owner.dialog.dismiss();
    }
}
