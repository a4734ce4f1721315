package com.dordevan.yijian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.databinding.ActivityConnectBinding;
import com.dordevan.yijian.databinding.FragmentRecordBindingImpl;
import com.dordevan.yijian.service.ReceiverService;
import com.dordevan.yijian.service.SendService;
import com.dordevan.yijian.ui.ConnectActivity;
import com.dordevan.yijian.ui.MainActivity;
import com.dordevan.yijian.ui.ScanActivity;
import com.dordevan.yijian.utils.AlbumPaths;
import com.dordevan.yijian.utils.ConfigUtils;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.koushikdutta.async.AsyncServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The new phone scans the sender's address, connects and receives the chosen set. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {
    /**
     * The same bytes serve as the files written and as the expected received contents; the second
     * batch swaps them, so 5-byte and 8-byte files are told apart by length.
     */
    private final byte[] photo = {1, 2, 3, 4, 5}, doc = "doc body".getBytes();
    /**
     * This stays null when a test runs without a sender, and stopSender checks for that.
     */
    private ServiceController<SendService> sender;
    /**
     * The screen scan opens; choose and broadcast send through it.
     */
    private MainActivity main;

    @Before
    public void pauseFrames() {
        // MainActivity's pulsing icon animates forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // A stopped listener leaves kept-alive connections served: only stopping the loop closes them.
        AsyncServer.getDefault().stop();
        // As Android 14 does for an app targeting 34, a runtime receiver must state its export flag.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    @After
    public void stopSender() {
        // Cleared so the export-flag check does not carry over into other test classes.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        // Destroying the sender service before stopping the loop shuts down what it started.
        if (sender != null) sender.destroy();
        AsyncServer.getDefault().stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls up to 500 rounds; each round advances the clock 20 ms and sleeps 20 ms of real time,
     * about 10 s at most, then asserts the condition so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // The condition is checked one last time, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the main screen, scans "127.0.0.1" and returns the receiver's ConnectActivity. */
    private ConnectActivity scan(boolean withSender) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage and camera permissions are granted before startScan, and the scanner intent is
        // expected immediately after.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The scanner must be asked for QR codes only.
        main.startScan();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        assertEquals(IntentIntegrator.QR_CODE, scanIntent.getStringExtra(Intents.Scan.FORMATS));
        // The sender is created before the scan result arrives, so there is something to connect
        // to; without it the receiver's attempt fails.
        if (withSender) sender = Robolectric.buildService(SendService.class).create();
        // The receiver service is created on every path, including the one without a sender.
        Robolectric.buildService(ReceiverService.class).create();
        // Delivers the scan result just as the scanner screen would return it.
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "127.0.0.1"));
        // What was scanned reaches this app only.
        assertEquals(main.getPackageName(), broadcasts("SCAN_BROAD").get(0).getPackage());
        // Without a sender there is no ConnectActivity to wait for.
        if (!withSender) return null;
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            // Intents whose isSend extra is true or missing are skipped, so only the receiving
            // side's screen is taken.
            if (i != null && !i.getBooleanExtra("isSend", true)) opened[0] = i;
            return opened[0] != null;
        });
        assertEquals(ConnectActivity.class.getName(), opened[0].getComponent().getClassName());
        // ConnectActivity is built from the intent MainActivity started, so it receives the same
        // extras.
        return Robolectric.buildActivity(ConnectActivity.class, opened[0]).setup().get();
    }

    /** What ChooseFileActivity broadcasts for the chosen set on the old phone. */
    private void choose(File photoFile, File docFile) {
        MyAppInfo app = new MyAppInfo();
        app.setName("App");
        app.setPackageName("com.example.app");
        ContactInfo contact = new ContactInfo();
        contact.setName("Ann");
        contact.setNumbers(new ArrayList<>(Arrays.asList("123")));
        // Each slot's index is its type: slot 0 lands in the album path, slot 2 in Download, slot
        // 4 is read back as apps and slot 5 as contacts, while slots 1 and 3 stay empty.
        Object[] data = {new ArrayList<>(Arrays.asList(photoFile)), new ArrayList<File>(),
                new ArrayList<>(Arrays.asList(docFile)), new ArrayList<File>(),
                new ArrayList<>(Arrays.asList(app)), new ArrayList<>(Arrays.asList(contact))};
        broadcast(data);
    }

    private void broadcast(Object... data) {
        // One FILE_BROAD is sent per slot, with the slot's index as its type.
        for (int type = 0; type < data.length; type++) {
            // Every slot is an ArrayList, which is Serializable, so the cast holds.
            main.sendBroadcast(new Intent("FILE_BROAD").putExtra("type", type)
                    .putExtra("data", (java.io.Serializable) data[type]));
        }
    }

    /**
     * Filters every broadcast the application has sent during this test by its action.
     */
    private static List<Intent> broadcasts(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    /**
     * Reads the result line of a result dialog.
     */
    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void scannedSenderDeliversChosenSet() throws Exception {
        ConnectActivity connect = scan(true);
        // The source files sit under the app's files directory, apart from the folders they are
        // received into.
        File dir = new File(main.getFilesDir(), "old");
        dir.mkdirs();
        File photoFile = new File(dir, "photo.jpg"), docFile = new File(dir, "doc.pdf");
        Files.write(photoFile.toPath(), photo);
        Files.write(docFile.toPath(), doc);
        // Sending the set starts the transfer on the connection opened by the scan.
        choose(photoFile, docFile);
        ActivityConnectBinding binding = (ActivityConnectBinding) connect.binding;
        // Waits until the status shows completion.
        waitFor(() -> "传输完成".equals(binding.statusText.getText().toString()));

        // The last progress line reports the final step, contacts, at 100%.
        assertEquals("联系人传输中...100%", binding.progressText.getText().toString());
        assertEquals("传输成功", text(ShadowDialog.getLatestDialog()));
        // The photo arrives in the album path and the document in the external Download folder.
        assertArrayEquals(photo, Files.readAllBytes(new File(AlbumPaths.defaultPath, "photo.jpg").toPath()));
        assertArrayEquals(doc, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/doc.pdf").toPath()));
        // The received app and contact are stored as records under types 4 and 5.
        assertEquals("com.example.app", ConfigUtils.getRecordApps(main, false, 4).get(0).getPackageName());
        assertEquals("Ann", ConfigUtils.getRecordContacts(main, false, 5).get(0).getName());

        idle();
        // After the transfer, the main screen has switched to the record tab.
        assertSame(main.recordFragment, main.currentFragment);
        ((FragmentRecordBindingImpl) main.recordFragment.binding).tabRight.performClick();
        idle();
        // Types absent from fileTypes keep a count of 0; the expected array shows one item each
        // for types 0, 2, 4 and 5.
        int[] counts = new int[6];
        // Each entry writes its size at the index of its type.
        main.recordFragment.fileTypes.forEach(t -> counts[t.getType()] = t.getSize());
        assertArrayEquals(new int[]{1, 0, 1, 0, 1, 1}, counts);

        // A second batch on the same connection starts its counts afresh and lands too.
        File second = new File(dir, "second.jpg"), third = new File(dir, "third.jpg");
        // second.jpg holds the 8 document bytes and third.jpg the 5 photo bytes.
        Files.write(second.toPath(), doc);
        Files.write(third.toPath(), photo);
        broadcast(new ArrayList<>(Arrays.asList(second, third)), new ArrayList<File>(), new ArrayList<File>(),
                new ArrayList<File>(), new ArrayList<MyAppInfo>(), new ArrayList<ContactInfo>());
        // Both files of the second batch go into slot 0, so both land in the album path.
        File gotSecond = new File(AlbumPaths.defaultPath, "second.jpg"), gotThird = new File(AlbumPaths.defaultPath, "third.jpg");
        // Completion is judged by exact file lengths, 8 and 5 bytes, because the status text
        // already read complete after the first batch.
        waitFor(() -> gotSecond.length() == doc.length && gotThird.length() == photo.length);
        assertArrayEquals(doc, Files.readAllBytes(gotSecond.toPath()));
        assertArrayEquals(photo, Files.readAllBytes(gotThird.toPath()));
    }

    @Test
    public void missingSenderShowsToast() throws Exception {
        // Nothing listens for the receiver, so the test waits for the toast asking for the same
        // Wi-Fi.
        scan(false);
        waitFor(() -> "请确保和发送文件的手机连接同一个WIFI！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wifiCodesWithoutNameOrFinalSemicolonAreRead() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first code has no S field and the second has no final semicolons; both must be read
        // without throwing.
        for (String code : new String[]{"WIFI:T:WPA;P:secret;;", "WIFI:S:home;T:WPA;P:secret"}) {
            main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        }
        // Neither code changes the tab shown, so Home stays current.
        assertSame(main.homeFragment, main.currentFragment);
    }

    @Test
    public void unreachableSenderReportsFailure() throws Exception {
        // The receiver is tested without the scan flow and without a sender.
        ReceiverService receiver = Robolectric.buildService(ReceiverService.class).create().get();
        // The test expects no sender at this address.
        receiver.serverUrl = "http://127.0.0.1:5000";
        // The failed request for the file list yields the first RECEIVER_ERROR.
        receiver.fetchFileList();
        waitFor(() -> broadcasts("RECEIVER_ERROR").size() == 1);
        // The list was read, then the request for the apps fails.
        receiver.totalApps = 1;
        // With totalApps set to 1, the next step requests the apps, and that failure yields a
        // second RECEIVER_ERROR.
        receiver.receiveNextFile();
        waitFor(() -> broadcasts("RECEIVER_ERROR").size() == 2);
    }

    @Test
    public void failedDownloadShowsFailureDialog() throws Exception {
        ConnectActivity connect = scan(true);
        // The chosen files are never written, so the sender cannot serve them.
        choose(new File(main.getFilesDir(), "gone.jpg"), new File(main.getFilesDir(), "gone.pdf"));
        ActivityConnectBinding binding = (ActivityConnectBinding) connect.binding;
        // The failure shows both in the status text and in the result dialog.
        waitFor(() -> "传输失败".equals(binding.statusText.getText().toString()));
        assertEquals("传输失败", text(ShadowDialog.getLatestDialog()));
    }
}
