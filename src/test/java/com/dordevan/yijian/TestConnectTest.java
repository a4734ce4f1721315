/*
 * Opens TestConnectActivity, taps its two controls, and waits for toasts to check that a
 * 200,000-byte file comes back byte for byte through the served download. After the source is
 * deleted, the same tap must report failure. The AsyncServer loop is stopped before and after each
 * test.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.dordevan.yijian.databinding.ActivityMyOtherTestConnectBinding;
import com.dordevan.yijian.ui.TestConnectActivity;
import com.koushikdutta.async.AsyncServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestConnectTest {

    // The screen stays open, so the server its title tap starts runs on; a fresh AsyncServer thread
    // also keeps the test clear of servers other tests left on it.
    @Before
    @After
    public void stopServer() {
        AsyncServer.getDefault().stop();
    }

    @Test
    public void titleServesFileAndSubtitleDownloadsIt() throws Exception {
        // The source file sits in the Download folder of the emulated storage; the downloaded copy
        // is expected in the same folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        byte[] bytes = new byte[200_000];
        // Seed 1 makes the bytes repeatable, and random content catches truncation or reordering
        // that a constant fill would hide.
        new Random(1).nextBytes(bytes);
        File served = new File(dir, "safeDrive.pdf");
        Files.write(served.toPath(), bytes);
        TestConnectActivity activity = Robolectric.buildActivity(TestConnectActivity.class).setup().get();
        ActivityMyOtherTestConnectBinding binding = (ActivityMyOtherTestConnectBinding) activity.binding;

        binding.btnOtherDevice.performClick();
        binding.deviceNo.performClick();
        awaitToast("下载成功！");
        // The copy is saved beside the source under another name and must match it byte for byte.
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "aaaaTest.pdf").toPath()));

        // With the source gone, the same download must fail.
        served.delete();
        binding.deviceNo.performClick();
        awaitToast("下载失败！");
    }

    /**
     * Polls up to 600 times at 50 ms, about 30 seconds, idling the main looper each round so
     * posted toasts appear. Sleeping lets work on other threads progress. Matches by prefix, and
     * on timeout reports the latest toast text.
     */
    private static void awaitToast(String prefix) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && text.startsWith(prefix)) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("no toast starting with " + prefix + ": " + ShadowToast.getTextOfLatestToast(), false);
    }
}
