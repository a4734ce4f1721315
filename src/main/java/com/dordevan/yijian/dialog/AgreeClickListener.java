/*
 * Handles the agree tap for AgreementDialog. It marks the given text view selected, posts
 * EB_ClickEvent(true) on the default EventBus and logs a Umeng analytics event when a context
 * exists. Half a second later it calls the owner's onConfirm and dismisses the dialog.
 */
package com.dordevan.yijian.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dordevan.yijian.bean.EB_ClickEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AgreeClickListener implements View.OnClickListener {
    public final TextView textView;
    public final AgreementDialog owner;

    public AgreeClickListener(final AgreementDialog agreementDialog, TextView res) {
        this.owner = agreementDialog;
        this.textView = res;
    }

    public void onClick(View v) {
        textView.setSelected(true);
        EventBus.getDefault().post(new EB_ClickEvent(true));
        if (owner.context != null) {
            MobclickAgent.onEventObject(owner.context, "00004", null);
        }

        // The Handler uses the looper of the thread that runs the click, which is the UI thread,
        // so onConfirm and dismiss run there 500 ms later with the selected state still showing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.callback.onConfirm();
                owner.dialog.dismiss();
            }
        }, 500);
    }
}
