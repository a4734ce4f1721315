/*
 * Clickable span set on each 《用户协议》 in the agreement body. A tap opens WebViewActivity with
 * argument 0, using the owner dialog's context.
 */
package com.dordevan.yijian.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dordevan.yijian.ui.WebViewActivity;

public class UserAgreementSpan extends ClickableSpan {
    public final AgreementDialog owner;

    public UserAgreementSpan(final AgreementDialog agreementDialog) {
        this.owner = agreementDialog;
    }

    public void onClick(View widget) {
        WebViewActivity.start(owner.context, 0);
    }
}
