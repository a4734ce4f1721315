/*
 * Full-screen WebView page. The intent's type extra picks both the title and the bundled asset
 * that is loaded.
 */
package com.dordevan.yijian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user agreement (type 0) or the privacy policy (type 1) shipped in the assets.
 */
public class WebViewActivity extends AppCompatActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. Any value other than 0, not only 1, gives the privacy
        // policy.
        boolean agreement = getIntent().getIntExtra("type", 0) == 0;
        setTitle(agreement ? "用户协议" : "隐私政策");
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(agreement ? "file:///android_asset/user_agreement.html" : "file:///android_asset/privacy_policy.html");
    }
}
