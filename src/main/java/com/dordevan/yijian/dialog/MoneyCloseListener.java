/*
 * Close button for MoneyDialog that dismisses the dialog and never calls the callback.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

public class MoneyCloseListener implements View.OnClickListener {
    public final MoneyDialog owner;

    public MoneyCloseListener(final MoneyDialog moneyDialog) {
        this.owner = moneyDialog;
    }

    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
