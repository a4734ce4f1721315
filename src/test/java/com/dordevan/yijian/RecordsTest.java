/*
 * Seeds transfer records through ConfigUtils before each test, then drives the records tab of
 * MainActivity and FileShowActivity under Robolectric. It checks the per-type counts in each
 * direction, which rows open a list, and which intent a list entry starts. Setup records two sent
 * images, one sent document, one received video, one received app and one sent contact. So by type
 * 0 to 5 the sent side counts 2,0,1,0,0,1 and the received side 0,1,0,0,1,0. Because the
 * choreographer is paused, each helper advances the main looper by 50 ms after an action so
 * bindings and layout get a frame before assertions read them.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.yijian.bean.ContactInfo;
import com.dordevan.yijian.bean.FileTypeBean;
import com.dordevan.yijian.bean.MyAppInfo;
import com.dordevan.yijian.databinding.ActivityFileShowBinding;
import com.dordevan.yijian.databinding.ActivityMainBinding;
import com.dordevan.yijian.databinding.FragmentRecordBinding;
import com.dordevan.yijian.databinding.FragmentRecordBindingImpl;
import com.dordevan.yijian.ui.FileShowActivity;
import com.dordevan.yijian.ui.MainActivity;
import com.dordevan.yijian.ui.RecordFragment;
import com.dordevan.yijian.utils.ConfigUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The records tab and the file lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * The application every record is written to in setUp; the activities built in the tests run
     * in this same application, so their reads see those writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test and adds all six records each time; the counts asserted below assume
     * exactly these six.
     */
    @Before
    public void recordTransfers() {
        // The pulsing icons animate forever: frames (bindings, layout) run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Only the first image is created as a real file on the emulated storage; the other
        // recorded paths never exist on disk.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        photo.getParentFile().mkdirs();
        try {
            photo.createNewFile();
        } catch (java.io.IOException e) {
            // A failed create fails setup as an assertion error, so the @Before method needs no
            // checked exception in its signature.
            throw new AssertionError(e);
        }
        // Arguments are read as direction (true for sent), type code and file. Images are type 0,
        // videos 1 and documents 2, which matches the counts asserted later.
        ConfigUtils.recordFile(context, true, 0, photo);
        ConfigUtils.recordFile(context, true, 0, new File("/sdcard/DCIM/b.jpg"));
        ConfigUtils.recordFile(context, true, 2, new File("/sdcard/Download/c.pdf"));
        // The only received file is a video, so the received counts show 1 at type 1 and the sent
        // counts show 0 there.
        ConfigUtils.recordFile(context, false, 1, new File("/sdcard/DCIM/d.mp4"));
        MyAppInfo app = new MyAppInfo();
        app.setName("Notes");
        app.setPackageName("org.example.notes");
        // Apps are type 4 and recorded as received, so only the received tab counts this one.
        ConfigUtils.recordApps(context, false, 4, new ArrayList<>(Arrays.asList(app)));
        ContactInfo contact = new ContactInfo();
        contact.setName("Li");
        contact.setNumbers(new ArrayList<>(Arrays.asList("10086", "10010")));
        // Contacts are type 5 and recorded as sent; of the contact's two numbers, only the first
        // is expected in the dial intent later.
        ConfigUtils.recordContacts(context, true, 5, new ArrayList<>(Arrays.asList(contact)));
    }

    /**
     * With the choreographer paused, moving the clock 50 ms is what lets frame callbacks and
     * slightly delayed main-thread work run before the caller continues.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Idles first so the activity finishes its first frame, clicks the left tab to show the
     * records fragment, then idles again so the fragment binds its rows before returning it.
     */
    private static RecordFragment openRecords(MainActivity activity) {
        idle();
        ((ActivityMainBinding) activity.binding).tabLeft.performClick();
        idle();
        return activity.recordFragment;
    }

    /**
     * Finds the row by its type code instead of its position, so the check does not depend on row
     * order. A missing type fails the test instead of reading as 0.
     */
    private static int count(RecordFragment fragment, int type) {
        for (FileTypeBean bean : fragment.fileTypes) {
            if (bean.getType() == type) {
                return bean.getSize();
            }
        }
        throw new AssertionError("no row for type " + type);
    }

    /**
     * Measures and lays out the list by hand, 4000 px tall so the requested row gets a view
     * holder; without a layout pass findViewHolderForAdapterPosition would return null. The tap's
     * effects then get a 50 ms idle.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Builds the activity with the given intent, runs it through create, start and resume, then
     * idles so its list is bound before the caller reads it.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void countsFollowTheDirection() {
        // The records tab opens on the sent direction: two images, one document and one contact
        // from setUp.
        RecordFragment fragment = openRecords(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(Arrays.asList(2, 0, 1, 0, 0, 1),
                Arrays.asList(count(fragment, 0), count(fragment, 1), count(fragment, 2), count(fragment, 3), count(fragment, 4), count(fragment, 5)));

        ((FragmentRecordBindingImpl) fragment.binding).tabRight.performClick();
        idle();
        assertEquals(Arrays.asList(0, 1, 0, 0, 1, 0),
                Arrays.asList(count(fragment, 0), count(fragment, 1), count(fragment, 2), count(fragment, 3), count(fragment, 4), count(fragment, 5)));
    }

    @Test
    public void onlyTypesWithRecordsOpenTheirList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordFragment fragment = openRecords(activity);
        RecyclerView rows = ((FragmentRecordBinding) fragment.binding).recyclerView;
        // Discards intents the main screen started while opening, so the next read sees only what
        // a row tap starts.
        shadowOf(activity).clearNextStartedActivities();

        tapRow(rows, 1); // videos: none sent
        // A type with zero records starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapRow(rows, 0); // images: two sent
        // The images row, with two records, starts FileShowActivity. Robolectric does not launch
        // it, so the test opens the same intent itself.
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileShowActivity.class.getName(), show.getComponent().getClassName());
        FileShowActivity images = open(FileShowActivity.class, show);
        RecyclerView list = ((ActivityFileShowBinding) images.binding).fileList;
        assertEquals(2, list.getAdapter().getItemCount());
        // Images are shown in a grid.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        tapRow(list, 0);
        Intent view = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void appAndContactEntriesStartTheirIntents() {
        // Opens the list directly with the extras the records tab would pass: type 4, received,
        // which holds the one recorded app.
        FileShowActivity apps = open(FileShowActivity.class, new Intent(context, FileShowActivity.class)
                .putExtra("type", 4).putExtra("isSend", false));
        tapRow(((ActivityFileShowBinding) apps.binding).fileList, 0);
        // A received app entry opens a market details URI built from its package name.
        assertEquals("market://details?id=org.example.notes", shadowOf(apps).getNextStartedActivity().getDataString());

        // Type 5, sent, lists the one recorded contact.
        FileShowActivity contacts = open(FileShowActivity.class, new Intent(context, FileShowActivity.class)
                .putExtra("type", 5).putExtra("isSend", true));
        tapRow(((ActivityFileShowBinding) contacts.binding).fileList, 0);
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the contact's first number only.
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void appEntriesThatCannotOpenStayOnTheList() {
        // With checkActivities on, Robolectric throws from startActivity when no activity resolves
        // the intent. Each tap below must survive that and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Received: no store app to show the page.
        FileShowActivity received = open(FileShowActivity.class, new Intent(context, FileShowActivity.class)
                .putExtra("type", 4).putExtra("isSend", false));
        // No activity resolves the market URI here, so this tap must not crash.
        tapRow(((ActivityFileShowBinding) received.binding).fileList, 0);
        // Received and installed, but with no launcher entry.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "org.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // The package is now installed but has no launcher entry, so opening it cannot resolve
        // either.
        shadowOf(context.getPackageManager()).installPackage(notes);
        tapRow(((ActivityFileShowBinding) received.binding).fileList, 0);
        // Neither tap on the received entry left a started activity.
        assertNull(shadowOf(received).getNextStartedActivity());
        // Sent, and since removed from this phone.
        MyAppInfo gone = new MyAppInfo();
        gone.setName("Gone");
        gone.setPackageName("org.example.gone");
        // The only sent app, so it is row 0 of the sent list; its package is never installed on
        // the phone.
        ConfigUtils.recordApps(context, true, 4, new ArrayList<>(Arrays.asList(gone)));
        FileShowActivity sent = open(FileShowActivity.class, new Intent(context, FileShowActivity.class)
                .putExtra("type", 4).putExtra("isSend", true));
        tapRow(((ActivityFileShowBinding) sent.binding).fileList, 0);
        // Tapping an app that is not installed starts nothing.
        assertNull(shadowOf(sent).getNextStartedActivity());
    }
}
