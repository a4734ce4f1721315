/*
 * Shows a full-screen coin reward dialog with the money value, which back and outside taps cannot
 * close. Tapping the content calls onConfirm and dismisses, but a drawCount of 0 or less shows a
 * toast and keeps the dialog open. Tapping close dismisses at once, or when animationOffset is
 * nonzero it first shrinks the coin layout onto coinImage and lets CoinRewardDismissTask dismiss
 * 800 ms later. Both constructors fill the fields before calling initView, which reads them.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevan.yijian.R;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.utils.AppUtils;

public class CoinRewardDialog {

    public double money;
    public Dialog dialog;
    public ImageView coinImage;
    public View contentView;
    public Context context;
    public int drawCount;
    public ActionCallback callback;
    /**
     * Only compared with zero. The four-argument constructor leaves it at 0, so close dismisses at
     * once, while the six-argument one can make close animate first.
     */
    public float animationOffset = 0;

    public CoinRewardDialog(Context context, double money, int drawCount, ActionCallback callback) {
        this.money = money;
        this.drawCount = drawCount;
        this.callback = callback;
        this.context = context;
        initView();
    }

    public final void initView() {
        dialog = new Dialog(context, R.style.CommonDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coin_reward, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        TextView textView = contentView.findViewById(R.id.tv_money_value);
        coinImage = contentView.findViewById(R.id.iv_icon);

        // Concatenation uses Java's double formatting, so 5 shows as "5.0" and 0.1 as "0.1".
        textView.setText(money + "");
        final RelativeLayout layout = contentView.findViewById(R.id.rl_coin);
        RelativeLayout contentLayout = contentView.findViewById(R.id.rl_content);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawCount is fixed when the dialog is built, so every tap on a dialog built with
                // 0 only repeats the toast.
                if (drawCount <= 0) {
                    AppUtils.showPrimaryToast(context, "今天的奖励次数已用完，请明天再来哦~");
                    return;
                }
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animationOffset != 0) {
                    // shrink the layout and move it onto coinImage, then dismiss
                    float x = layout.getX();
                    float y = layout.getY();
                    float coinX = coinImage.getX();
                    float coinY = coinImage.getY();
                    System.out.println("原位置：" + y);
                    System.out.println("目标位置：" + coinY);
                    // Example: layout at (100, 400) and coin at (20, 50) give dx 80 and dy 350,
                    // and translating by (-80, -350) moves the layout's origin onto the coin's
                    // while it scales to 0.2 around its pivot.
                    float dx = x - coinX;
                    float dy = y - coinY;
                    layout.animate().scaleX(0.2f).scaleY(0.2f).translationX(-dx).translationY(-dy).setDuration(600).setInterpolator(new LinearInterpolator()).withLayer().start();
                    // The 800 ms delay is longer than the 600 ms animation, so the dismiss comes
                    // after the shrink has finished.
                    Handler handler = new Handler();
                    handler.postDelayed(new CoinRewardDismissTask(CoinRewardDialog.this), 800);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same as the first constructor but stores animationOffset, so a nonzero value makes the close
     * button animate before dismissing.
     */
    public CoinRewardDialog(Context context, float animationOffset, float animationOffsetY, double money, int drawCount, ActionCallback callback) {
        this.money = money;
        this.drawCount = drawCount;
        this.callback = callback;
        this.context = context;
        this.animationOffset = animationOffset;
        initView();
    }
}
