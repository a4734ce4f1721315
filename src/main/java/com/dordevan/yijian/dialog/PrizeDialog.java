/*
 * Builds and shows a full-width prize dialog that back and outside taps cannot close. Its message
 * is 100 minus the user's sign money, followed by 元. Confirm goes to PrizeDrawListener, which
 * checks count before calling onConfirm, and quit goes to PrizeCloseListener, which calls
 * onCancel. The dialog is visible once the constructor returns and closes only through those two
 * buttons.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.utils.AppUtils;

public class PrizeDialog {

    public Dialog dialog;
    public View contentView;
    public Context context;
    public ActionCallback callback;
    public int count;

    public PrizeDialog(Context context, int count, ActionCallback callback) {
        this.count = count;
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_prize, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        TextView textView = contentView.findViewById(R.id.tv_message);
        // The sign money is read once here, so a later change does not update the amount shown.
        textView.setText(AppUtils.subtractPrecise(100.0, MyApplication.getUserInfo().getSignMoney()) + "元");
        View confirmButton = contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new PrizeDrawListener(this));
        View quitButton = contentView.findViewById(R.id.tv_quit);
        quitButton.setOnClickListener(new PrizeCloseListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

}
