/*
 * Tests the settings screen reached from HomeActivity's navigation drawer, checking three things.
 * First, the screen shows the signed-in user's limits from the StubServer data and the times taken
 * from stored location rows. Second, its sync button starts UploadDataServerService, which marks a
 * pending punch as synced and puts it on the server. Third, its log button copies the app log into
 * the storage folder under a dated path. Each test signs in, calls openSettings, then either reads
 * views through text or polls database, server or file state with waitFor.
 */
package com.ixretec.attendance.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.UploadDataServerService;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.UserLocationVO;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.StubServer;

import static com.ixretec.attendance.serversync.SyncTimerTaskTest.pending;

/** The settings screen from HomeActivity's drawer. */
public class SettingFragmentTest extends AppTestBase {
    /**
     * A fresh folder per test, deleted afterwards, used as the storage root for the log upload so
     * the test can walk exactly what was written.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void storageFolder() {
        // Set before each test body so any upload during the test lands in this test's own
        // temporary folder.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
    }

    @After
    public void defaultStorageFolder() {
        // The property is JVM-wide; clearing it keeps later tests from writing into a folder that
        // the rule has already deleted.
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void showsTheUsersLimitsAndLastLocationTimes() {
        // Edits to the shared StubServer data are made while holding its lock, so they don't
        // interleave with other code that locks the same object.
        synchronized (StubServer.data()) { // this user's limits, as the office set them
            JsonObject employee = StubServer.data().employee("1001");
            employee.addProperty("upload_server", "20");
            employee.addProperty("location_refresh", "25");
            employee.addProperty("cio_entrytime_limit", "4");
            employee.addProperty("cio_exittime_limit", "6");
            // The geofence radius is not per employee; it comes from the references row whose
            // ref_key is cio_radius.
            StubServer.data().find("references", "ref_key", "cio_radius").addProperty("value", "150");
        }
        HomeActivity home = signIn("9876543210", "IX1001");
        // The 10:00 row is flagged synced and the 12:30 row keeps its default flag, so they give
        // different last-update and last-save times.
        pending(new UserLocationVO(), "time", "05-Jan-2024 10:00", "isSync", "Y");
        pending(new UserLocationVO(), "time", "05-Jan-2024 12:30");

        openSettings(home);
        assertEquals("20 min", text(home, R.id.uploadData));
        assertEquals("25 min", text(home, R.id.locationRefresh));
        assertEquals("4 min", text(home, R.id.checkInEntry));
        assertEquals("6 min", text(home, R.id.checkInExit));
        // Nothing above sets a tour timing, yet the screen is expected to show 5 min.
        assertEquals("5 min", text(home, R.id.tourTiming));
        assertEquals("150 m", text(home, R.id.geofenceRadius));
        assertEquals("05-Jan-2024 12:30", text(home, R.id.staffLocationSaveTime));
        assertEquals("05-Jan-2024 10:00", text(home, R.id.staffLocationUpdateTime));
        // The unsynced span runs from the last synced row to the last saved one: 12:30 minus 10:00
        // is 2 hr, 30 min.
        assertEquals("2 hr, 30 min", text(home, R.id.locationNotsyncedTime));
    }

    @Test
    public void syncDataUploadsThePendingPunch() {
        HomeActivity home = signIn("9876543210", "IX1001");
        DataUtil.saveDataforServer(home, SITE_LAT, SITE_LNG, "Sector 44, Gurugram", "PUNCH-IN", "101", "", null, "", "", "1");
        // Takes the single unsynced row just saved; its id and in-time identify it locally and on
        // the server later.
        AttendanceHistoryVO punch = SugarRecord.find(AttendanceHistoryVO.class, "is_sync=?", "N").get(0);
        openSettings(home);

        home.findViewById(R.id.btnSyncData).performClick();
        // A one-element array lets the lambda hand back the intent it found, since a lambda can't
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitFor("upload service started", () -> (started[0] = startedUpload()) != null);
        // Robolectric only records service starts, so the test builds the service from the
        // recorded intent itself. Only create() is called, and the wait below relies on that alone
        // to drive the upload.
        ServiceController<UploadDataServerService> service = Robolectric.buildService(UploadDataServerService.class, started[0]).create();
        try {
            // The row is reloaded by id on each poll, because the upload updates the stored row,
            // not the in-memory punch object.
            waitFor("punch uploaded", () -> "Y".equals(SugarRecord.findById(AttendanceHistoryVO.class, punch.getId()).getIsSync()));
        } finally {
            // Destroying the service in finally stops it even when the wait times out, so it can't
            // run on into the next test.
            service.destroy();
        }
        synchronized (StubServer.data()) {
            // The server row is matched on in_time to the local punch. The user and geofence ids
            // then confirm it came from this user at site 101.
            JsonObject row = StubServer.data().find("attendance", "in_time", punch.getInTime());
            assertEquals("1001", row.get("userid").getAsString());
            assertEquals("101", row.get("geofence_id").getAsString());
        }
    }

    @Test
    public void uploadLogPutsTheLogFileAtItsDatedPath() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        File log = new File(IxretecLogger.getLogFilePath());
        // The upload should have content, so the test waits until the sign-in has logged
        // something.
        waitFor("log written", () -> log.length() > 0);
        openSettings(home);

        home.findViewById(R.id.btnUploadLog).performClick();
        String done = home.getString(R.string.log_uploaded);
        // The log_uploaded toast is the only completion signal the test waits on.
        waitFor("log uploaded", () -> done.equals(ShadowToast.getTextOfLatestToast()));

        List<Path> files;
        // Files.walk holds directory handles open, so its stream is closed by try-with-resources.
        try (Stream<Path> walk = Files.walk(storage.getRoot().toPath())) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        assertEquals(1, files.size());
        // Relativizing to the storage root lets the pattern match from the top folder name down.
        String path = storage.getRoot().toPath().relativize(files.get(0)).toString();
        // Ixretec_Attendance/Logs/<yyyy>/<MMM>/<dd-MMM-yyyy>/<yyyy-MMM-dd_HH:mm:ss>_<user id>_Log1.0.91.log
        Matcher m = Pattern.compile("Ixretec_Attendance/Logs/(\\d{4})/(\\w{3})/(\\d{2})-\\2-\\1/\\1-\\2-\\3_\\d{2}:\\d{2}:\\d{2}_1001_Log1\\.0\\.91\\.log")
                .matcher(path);
        // The back-references tie the file name to the folder date, for example
        // 2024/Jan/05-Jan-2024/2024-Jan-05_10:15:00_1001_…; a mismatched year, month or day fails.
        assertTrue(path, m.matches());
        byte[] uploaded = Files.readAllBytes(files.get(0));
        byte[] now = Files.readAllBytes(log.toPath());
        // The log can keep growing after the upload, so the uploaded copy only has to be a
        // non-empty prefix of the current file.
        assertTrue(uploaded.length > 0 && uploaded.length <= now.length);
        assertArrayEquals(uploaded, java.util.Arrays.copyOf(now, uploaded.length));
    }

    private static void openSettings(HomeActivity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The drawer item is triggered through its menu action, not through a tap on a view.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Both conditions are needed because text() reads views from the shown fragment, which
        // must be a SettingFragment whose view has already been created.
        waitFor("settings shown", () -> shown(home) instanceof SettingFragment && shown(home).getView() != null);
    }

    private static String text(HomeActivity home, int id) {
        // This assumes settings are showing and that the id names a TextView; otherwise it throws.
        return ((TextView) shown(home).getView().findViewById(id)).getText().toString();
    }

    private static Intent startedUpload() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes the next recorded start from the queue, so non-matching intents
        // checked here are consumed. A null return lets waitFor poll again.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && UploadDataServerService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
