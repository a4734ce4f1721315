/*
 * Static rules page opened from the withdraw screen. It lays content behind a transparent status
 * bar, hides any action bar, shows the rules layout and closes itself when the back icon is
 * tapped.
 */
package com.dordevan.yijian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.yijian.R;

public class WithdrawRuleActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the content draw under the status bar, which the transparent color then
        // leaves visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        // The theme may supply no action bar, in which case there is nothing to hide.
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_withdraw_rule);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawRuleActivity.this.finish();
            }
        });
    }
}
