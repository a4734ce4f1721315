/*
 * Drives the sending side under Robolectric. ChooseFileActivity picks one item per category from
 * written files, an installed package and a stub contacts provider. SendService then serves that
 * choice on port 5000 of the loopback address, and the test reads it back over HTTP and checks the
 * transfer records kept for it. RxJava's IO scheduler is swapped for a trampoline so loading runs
 * on the calling thread, and the main looper is idled after taps. Other tests cover the select-all
 * toggle, empty categories, the connect endpoint's address check, and SendActivity's QR code and
 * progress broadcast. tearDown destroys the service when one was created and stops the shared
 * AsyncServer loop.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordevan.yijian.databinding.ActivitySendBinding;
import com.dordevan.yijian.service.SendService;
import com.dordevan.yijian.ui.home.ChooseFileActivity;
import com.dordevan.yijian.ui.home.SendActivity;
import com.dordevan.yijian.utils.ConfigUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.koushikdutta.async.AsyncServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;

/** The old phone picks files by category and serves the chosen set over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * Emulated external storage; put writes every test file under it.
     */
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set only by tests that create the service; tearDown destroys it when present.
     */
    private ServiceController<SendService> sender;
    private ChooseFileActivity choose;

    /** Rows of the phone's contacts: Ann has two numbers. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order and always returns the same two rows under
         * one name, so the app sees one contact with two numbers. The first number contains a
         * space, and the served JSON later expects it without one.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{"Ann", "138 0000"});
            c.addRow(new Object[]{"Ann", "139"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // As Android 14 does for an app targeting 34, a runtime receiver must state its export flag.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // Runs Rx IO work on the calling thread, so file and contact loading finishes before the
        // test's next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Grants the permissions up front so the activity can read files and contacts without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Clears the flag so it does not carry over to other test classes in the same JVM.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        // Restores RxJava's default schedulers after the trampoline swap.
        RxJavaPlugins.reset();
        if (sender != null) sender.destroy();
        // A stopped listener leaves kept-alive connections served: only stopping the loop closes them.
        AsyncServer.getDefault().stop();
    }

    /**
     * Writes body as the file's bytes under root, creating parent folders, and returns the file so
     * callers can compare its path.
     */
    private File put(String path, String body) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes());
        return file;
    }

    /**
     * Uses exact 1080x1920 specs so the list lays out and the requested row has a view holder; the
     * returned view is that row's item.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs only main-looper tasks that are already due; the clock does not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the category at this position of the category list (types 0, 1, 2, 4, 3, 5). */
    private void open(int position) {
        // Taps the category row, then idles so the chosen category's list is loaded and shown.
        row(choose.binding.rvFileType, position).performClick();
        idle();
    }

    /**
     * Reads the whole body into a string. For an error status openStream throws, which fails the
     * test.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:5000" + path).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void confirmedChoiceIsServedAndRecorded() throws Exception {
        File photo = put("DCIM/a.jpg", "photo");
        put("DCIM/clip.mp4", "video");
        put("Download/report.pdf", "doc");
        put("Download/song.mp3", "music");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.notes";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Notes";
        // sourceDir points at a real written file, so the package has an existing path for its
        // source.
        app.applicationInfo.sourceDir = put("notes.apk", "apk").getPath();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(app);
        // Gives the package an icon drawable for the app list to load.
        pm.setApplicationIcon(app.packageName, new ColorDrawable());
        // Registers the stub under the contacts authority, so contact queries from the app reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The service is created before the choice is confirmed and keeps serving on port 5000 for
        // the requests below.
        sender = Robolectric.buildService(SendService.class).create();
        choose = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();

        // Ordered like the category positions noted on open: image, video, document, app, music,
        // contact.
        RecyclerView[] lists = {choose.binding.rvImage, choose.binding.rvVideo, choose.binding.rvDoc,
                choose.binding.rvApp, choose.binding.rvMusic, choose.binding.rvContact};
        // For each category: open it, tick its first row, then confirm to return to the category
        // list.
        for (int position = 0; position < 6; position++) {
            open(position);
            row(lists[position], 0).findViewById(R.id.iv_select).performClick();
            choose.binding.tvConfirm.performClick();
            idle();
        }
        // Position 5 is contacts; its size reads 1 after the pick.
        assertEquals("1", ((android.widget.TextView) row(choose.binding.rvFileType, 5).findViewById(R.id.tv_size)).getText());
        // This second confirm, made from the category list, hands the whole choice over.
        choose.binding.tvConfirm.performClick();
        idle();

        // Files come back as arrays keyed "0" to "3"; apps and contacts come back as plain counts
        // under "4" and "5".
        JSONObject all = new JSONObject(get("/getAllFiles"));
        // Indexed by type code, not list position: type 3 is music, so names[3] is song.mp3, even
        // though position 3 in lists is the app list.
        String[] names = {"a.jpg", "clip.mp4", "report.pdf", "song.mp3"};
        for (int type = 0; type < 4; type++) {
            JSONArray files = all.getJSONArray(String.valueOf(type));
            assertEquals(1, files.length());
            assertEquals(names[type], files.getJSONObject(0).getString("name"));
        }
        assertEquals(1, all.getInt("4"));
        assertEquals(1, all.getInt("5"));
        // A file's details request returns the file body itself.
        assertEquals("photo", get("/getFileDetails?type=0&index=0"));
        JSONObject apps = new JSONObject(get("/getFileDetails?type=4&index=0"));
        assertEquals("com.example.notes", apps.getJSONArray("data").getJSONObject(0).getString("packageName"));
        JSONObject contact = new JSONObject(get("/getFileDetails?type=5&index=0")).getJSONArray("data").getJSONObject(0);
        // The contact's two numbers come back as one array, with the space dropped from "138
        // 0000".
        assertEquals("[\"1380000\",\"139\"]", contact.getJSONArray("numbers").toString());
        // Lets main-thread work posted while the requests were served run before the records are
        // read.
        idle();
        assertEquals(photo.getPath(), ConfigUtils.getRecordFiles(choose, true, 0).get(0).getPath());
        assertEquals("Notes", ConfigUtils.getRecordApps(choose, true, 4).get(0).getName());
        assertEquals("Ann", ConfigUtils.getRecordContacts(choose, true, 5).get(0).getName());
    }

    @Test
    public void selectAllFollowsPerItemTaps() throws Exception {
        put("DCIM/a.jpg", "a");
        put("DCIM/b.png", "b");
        choose = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        open(0);
        // Select-all ticks both images and switches the label to its other text.
        choose.binding.tvSelectAll.performClick();
        assertEquals("全不选", choose.binding.tvSelectAll.getText().toString());
        assertEquals(2, choose.imageAdapter.selectedPositions.size());

        // Row 1 is the second image.
        View tapped = row(choose.binding.rvImage, 1);
        tapped.findViewById(R.id.iv_select).performClick();
        // Unticking one item switches the label back, and that row's percent indicator is hidden.
        assertEquals("全选", choose.binding.tvSelectAll.getText().toString());
        assertEquals(View.GONE, tapped.findViewById(R.id.iv_select_percent).getVisibility());
        // Ticking the last unticked item restores the all-selected label without a select-all tap.
        tapped.findViewById(R.id.iv_select).performClick();
        assertEquals("全不选", choose.binding.tvSelectAll.getText().toString());
    }

    @Test
    public void emptyCategoryShowsEmptyState() {
        choose = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        // Position 2 is documents, and no document was written in this test.
        open(2);
        // With no documents found, the empty state is set and the adapter has no rows.
        assertTrue(choose.createViewModel().emptyState.getValue());
        assertEquals(0, choose.docAdapter.getItemCount());
        // Back on the list, then the apps: none is installed.
        choose.binding.tvConfirm.performClick();
        // Position 3 is apps, and no package was installed in this test.
        open(3);
        assertEquals(0, choose.appAdapter.getItemCount());
        assertTrue(choose.createViewModel().emptyState.getValue());
    }

    @Test
    public void connectTakesOnlyAnAddress() throws Exception {
        sender = Robolectric.buildService(SendService.class).create();
        // Sends a host name instead of a numeric address.
        HttpURLConnection connect = (HttpURLConnection) new URL("http://127.0.0.1:5000/connect?ip=phone.local").openConnection();
        // The name is refused with status 400, and receiverUrl stays unset.
        assertEquals(400, connect.getResponseCode());
        assertNull(sender.get().receiverUrl);
    }

    @Test
    public void sendScreenShowsAddressCodeAndProgress() throws Exception {
        // Gives the Wi-Fi manager a loopback address, so SendActivity has an address to encode.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        ActivitySendBinding binding = (ActivitySendBinding) send.binding;

        // Decodes the shown bitmap with ZXing: its ARGB pixels go through a luminance source and a
        // hybrid binarizer, and the decoded text must be the Wi-Fi address.
        Bitmap code = ((BitmapDrawable) binding.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("127.0.0.1", new QRCodeReader().decode(image).getText());

        // Type 1 at 50 percent. The label shows the type's name on one line and the percent on the
        // next.
        send.sendBroadcast(new Intent("SEND_BROAD").putExtra("SEND_FILE_TYPE", 1).putExtra("SEND_FILE_PROGRESS", 50));
        idle();
        assertEquals("视频\n50%", binding.progressText.getText().toString());
    }
}
