/*
 * Handles a tap on a received app row. It checks whether the package exists on this device and
 * launches it if so; otherwise it opens a market details link for that package id. Unlike
 * AppInfoClickListener, it reports the tap to no listener.
 */
package com.dordevan.yijian.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dordevan.yijian.bean.MyAppInfo;

public class ReceiverAppClickListener implements View.OnClickListener {
    public final AppInfoForReceiverAdapter adapter;
    public final int position;
    public final MyAppInfo info;

    public ReceiverAppClickListener(AppInfoForReceiverAdapter adapter, int position, MyAppInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String packageName = info.getPackageName();
        Context context = adapter.context;
        boolean installed = false;
        // A null or empty name skips the lookup and counts as not installed, so it falls through
        // to the store branch with that name as the id.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // Only whether this call throws matters, since its result is unused.
                // MATCH_UNINSTALLED_PACKAGES also finds packages removed with their data kept, so
                // those count as installed here.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        if (installed) {
            // Null when the package has no launcher entry; nothing opens then.
            Intent launchIntent = adapter.context.getPackageManager().getLaunchIntentForPackage(packageName);
            // The intent from getLaunchIntentForPackage already carries FLAG_ACTIVITY_NEW_TASK, so
            // no flag is added in this branch.
            if (launchIntent != null) {
                adapter.context.startActivity(launchIntent);
            }
        } else {
            // open the app's store page instead
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when called from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Catching ActivityNotFoundException keeps the tap from crashing when no app handles
            // market links.
            try {
                adapter.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no store app on this device
                e.printStackTrace();
            }
        }
    }
}
