/*
 * Shows a full-width dialog with a transfer outcome that back and outside taps cannot close. The
 * success flag sets the icon's selected state and picks the success or failure text. The only way
 * out is the confirm button, whose ResultButtonListener calls the nested ResultCallback's onResult
 * and dismisses.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevan.yijian.R;

public class ResultDialog {

    public boolean success = false;

    public Dialog dialog;
    public View contentView;
    public Context context;
    public ResultDialog.ResultCallback callback;

    /**
     * Callback with a single method, called when the user taps confirm on the result.
     */
    public interface ResultCallback {
        public void onResult();
    }

    public ResultDialog(Context context, boolean success, ResultCallback callback) {
        this.success = success;
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_result, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        ImageView imageView = contentView.findViewById(R.id.iv_result);
        // The selected state is true for success and false for failure, and the view's drawable
        // state turns that into the icon shown.
        imageView.setSelected(this.success);
        TextView textView = contentView.findViewById(R.id.tv_result);
        textView.setText(this.success ? "传输成功" : "传输失败");
        View button = contentView.findViewById(R.id.tv_confirm);
        button.setOnClickListener(new ResultButtonListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

}
