package com.dordevan.yijian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordevan.yijian.backend.BackendServer;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.ServiceFactory;
import com.dordevan.yijian.net.utils.RequestHolder;
import com.dordevan.yijian.ui.HomeSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** Runs the app's start against a fresh stub backend, the way a launcher and a user would. */
public class AppDriver {
    public final BackendServer backend;

    public AppDriver() throws IOException {
        // Port 0 lets the system pick a free port; baseUrl() carries the port that was chosen.
        backend = new BackendServer().start(0);
        // Must be set before any holder builds retrofit, because RequestHolder reads base_url only
        // once.
        System.setProperty("base_url", backend.baseUrl());
        // The holders are static and keep their client across Robolectric tests.
        ApiClientHolder.holder = new RequestHolder();
        ServiceFactory.holder = new RequestHolder();
    }

    public HomeSplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), HomeSplashActivity.class.getName());
        // setup() runs create, start and resume, then makes the window visible, so the consent
        // dialog can already be showing.
        return Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
    }

    /** Taps a view of the dialog on screen. */
    public static void tapDialog(int id) {
        // Acts on the newest dialog; it throws NullPointerException when no dialog was shown or
        // the id is not in it.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Runs the main looper in 30 ms steps, granting a permission request as a user would, until the
     * splash starts another activity; returns its intent, or null after maxMs of real time.
     */
    public Intent runUntilHandOver(HomeSplashActivity splash, long maxMs) throws InterruptedException {
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest answered = null;
        // Bounded by wall-clock time: the backend answers on its own threads at real speed.
        for (long end = System.currentTimeMillis() + maxMs; System.currentTimeMillis() < end; ) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // Each request object is answered once; a new request from the app is answered again.
            if (request != null && request != answered) {
                answered = request;
                // Granting first means later permission checks agree with the result passed below.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Moving the clock 30 ms runs posts that are now due, such as the splash's 30 ms
            // delayed progress start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The system's permission screen has no component in this app; only an app activity counts.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // A short real pause gives the backend threads time to answer between looper steps.
            Thread.sleep(3);
        }
        return null;
    }

    /** Texts of the shown TextViews under the view. */
    public static void visibleTexts(View view, List<String> out) {
        // A hidden view's children are skipped with it, even if they are themselves visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog was ever shown or the latest one was dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
