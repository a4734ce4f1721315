/*
 * Runnable posted by SpinnerDialog for ten seconds later. It dismisses only when the dialog exists
 * and is still showing.
 */
package com.dordevan.yijian.dialog;

public class DismissTask implements Runnable {
    public final SpinnerDialog owner;

    public DismissTask(SpinnerDialog spinnerDialog) {
        this.owner = spinnerDialog;
    }

    public void run() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
