/*
 * Confirm tap for ResultDialog that calls onResult when a callback is set and then dismisses when
 * a dialog exists, so either one may be null.
 */
package com.dordevan.yijian.dialog;

import android.view.View;

public class ResultButtonListener implements View.OnClickListener {
    public final ResultDialog owner;

    public ResultButtonListener(ResultDialog resultDialog) {
        this.owner = resultDialog;
    }

    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult();
        }
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
