/*
 * Handles a tap on an app row. It first reports the position to the adapter's selectListener, if
 * one is set, and then starts the package's launcher activity through the adapter's context.
 */
package com.dordevan.yijian.adapter;

import android.content.Intent;
import android.view.View;

import com.dordevan.yijian.bean.MyAppInfo;

public class AppInfoClickListener implements View.OnClickListener {
    public final AppInfoAdapter adapter;
    public final int position;
    public final MyAppInfo info;

    public AppInfoClickListener(AppInfoAdapter adapter, int position, MyAppInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener is told about the tap even when the app then turns out not to open.
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemClick(position);
        }
        String packageName = info.getPackageName();
        // This is null when the package has no launcher entry or is not installed; nothing opens then.
        Intent launchIntent = adapter.context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            adapter.context.startActivity(launchIntent);
        }
    }
}
