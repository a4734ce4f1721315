package com.dordevan.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose "number" property an ObjectAnimator drives; each value is shown with numberFormat.
 */
public class MyCountNumberView extends AppCompatTextView {
    /**
     * Two decimals: 3.14159 shows as "3.14". String.format uses the default locale, so some
     * locales show a comma.
     */
    public String numberFormat = "%1$01.2f";
    public int duration = 1000;

    public MyCountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(float number) {
        setText(String.format(numberFormat, number));
    }
}
