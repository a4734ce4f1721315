/*
 * Builds and shows a full-width money dialog that back and outside taps cannot close. From
 * MyApplication's user info it shows the current money, the amount left to reach 100, and a
 * progress bar. Tapping the content goes to MoneyDrawListener, which checks count, and the close
 * icon goes to MoneyCloseListener. Both listeners read this object's public fields, so the fields
 * are assigned before the listeners are built.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.utils.AppUtils;

public class MoneyDialog {

    public Dialog dialog;
    public int count;
    public View contentView;
    public Context context;
    public ActionCallback callback;

    public MoneyDialog(Context context, int count, ActionCallback callback) {
        this.count = count;
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_money, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        TextView textView = contentView.findViewById(R.id.tv_money_value);
        TextView textView2 = contentView.findViewById(R.id.tv_message);
        ProgressBar progressBar = contentView.findViewById(R.id.pb_money);
        textView.setText(MyApplication.getUserInfo().getCurrentMoney() + "");
        // The remaining amount is 100 minus current money, computed by AppUtils.subtractPrecise
        // and followed by the 元 suffix.
        textView2.setText(AppUtils.subtractPrecise(100.0, MyApplication.getUserInfo().getCurrentMoney()) + "元");
        // Only exactly 0 or exactly 100 hides the remaining-amount line, and any other value shows
        // it, including negatives and values above 100.
        if (MyApplication.getUserInfo().getCurrentMoney() == 0 ||
                MyApplication.getUserInfo().getCurrentMoney() == 100) {
            textView2.setVisibility(View.GONE);
        } else {

            textView2.setVisibility(View.VISIBLE);
        }

        // Money times 100 is truncated to int, so 12.5 becomes progress 1250 and 0.019 becomes 1.
        progressBar.setProgress((int) (MyApplication.getUserInfo().getCurrentMoney() * 100));

        RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_content);
        relativeLayout.setOnClickListener(new MoneyDrawListener(this));
        View cancelButton = contentView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(new MoneyCloseListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

}
