/*
 * Quit tap for AgreementDialog. It logs an analytics event when a context exists, finishes the
 * hosting Activity, calls onCancel and then dismisses the dialog.
 */
package com.dordevan.yijian.dialog;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class ExitClickListener implements View.OnClickListener {
    public final AgreementDialog owner;

    public ExitClickListener(final AgreementDialog agreementDialog) {
        this.owner = agreementDialog;
    }

    public void onClick(View v) {
        if (owner.context != null) {
            MobclickAgent.onEventObject(owner.context, "00005", null);
        }
        ((Activity) owner.context).finish();
        owner.callback.onCancel();
        owner.dialog.dismiss();
    }
}
