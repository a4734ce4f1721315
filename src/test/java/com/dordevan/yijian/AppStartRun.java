package com.dordevan.yijian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dordevan.yijian.ui.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README start command: starts the stub backend, starts HomeSplashActivity as the launcher
 * would (Robolectric has created the real MyApplication from the manifest), agrees on the consent
 * dialog, runs the main looper until the splash hands over, shows that activity, prints its visible
 * texts and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        // Prints the class Robolectric created from the manifest, to show it is the app's own
        // application.
        System.out.println("backend: " + driver.backend.baseUrl() + ", application: " + MyApplication.getApp().getClass().getName());
        HomeSplashActivity splash = driver.launch();
        List<String> consent = new ArrayList<>();
        // Throws NullPointerException if no consent dialog is showing right after launch.
        AppDriver.visibleTexts(AppDriver.showingDialog().getWindow().getDecorView(), consent);
        System.out.println("consent dialog: " + consent);
        // The start goes no further until the user agrees; the permission request that follows is
        // granted in runUntilHandOver.
        AppDriver.tapDialog(R.id.tv_agree);
        // 15 s of real time allows for the backend round trips.
        Intent next = driver.runUntilHandOver(splash, 15000);
        if (next == null) {
            throw new AssertionError("the splash did not hand over");
        }
        // The main screen's animations repeat forever; with the choreographer paused, frames only
        // come as the looper clock is advanced, so idling ends.
        ShadowChoreographer.setPaused(true);
        // Built from the intent the splash sent, so the activity gets the same class and extras.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs first layout and any dialogs posted at start; with the choreographer paused, the
        // looping animations move only with this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Throws NullPointerException unless the splash's user info request succeeded.
        System.out.println("showing: " + shown.getClass().getName() + " (user " + MyApplication.getUserInfo().getUserId() + ")");
        List<String> texts = new ArrayList<>();
        AppDriver.visibleTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("visible texts: " + texts);
        Dialog dialog = AppDriver.showingDialog();
        List<String> dialogTexts = new ArrayList<>();
        if (dialog != null) {
            AppDriver.visibleTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog on top: " + dialogTexts);
        }
        View decor = shown.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the decor must already be laid out by setup and
        // the idle above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog that was never laid out has width 0 and is left out of the picture.
        if (dialog != null && dialog.getWindow().getDecorView().getWidth() > 0) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Centres the dialog over the activity.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        // buildDir must be set: when it is unset the file has no parent and mkdirs throws.
        File png = new File(System.getProperty("buildDir"), "app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        driver.backend.stop();
    }
}
