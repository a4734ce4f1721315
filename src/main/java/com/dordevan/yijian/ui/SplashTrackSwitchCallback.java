package com.dordevan.yijian.ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.svkj.lib_track.TrackManager;

/**
 * Once tracking is switched, asks for the phone-state permission (request code 0, whose result
 * starts the login in onRequestPermissionsResult).
 */
public class SplashTrackSwitchCallback implements TrackManager.TrackSwitchCallback {
    public final HomeSplashActivity activity;

    public SplashTrackSwitchCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackSwitch(boolean open) {
        // Asks whether tracking was switched on or off, since open is never read.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
    }
}
