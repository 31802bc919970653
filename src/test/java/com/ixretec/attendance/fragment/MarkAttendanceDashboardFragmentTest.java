/*
 * Covers the dashboard's Enter and Exit buttons with location switched on before each test. punch
 * taps a button and then sets a location fix. Tests wait on the local AttendanceHistoryVO rows and
 * the button states, then run one upload round and read the stored row back from the stub server.
 * Also covered: a site that needs a face photo through the camera activity, the short-shift and
 * shift-end confirmations, and refusals for airplane mode, location off, or a fix far from the
 * site. dialogText reads the message of either of the two dialog layouts the app uses.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.serverPunch;
import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.startedUploadService;
import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.uploadRound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.CameraActivity2;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.AttendanceHistoryVO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The shared helpers below are package-level static, so other tests in the package can reuse them.
 */
public class MarkAttendanceDashboardFragmentTest extends AppTestBase {

    /** Location switched on, as on a phone whose GPS is on (high accuracy mode). */
    @Before
    public void locationOn() {
        locationManager().setLocationEnabled(true);
    }

    @Test
    public void punchInInsideSiteIsSavedUploadedAndShown() {
        HomeActivity home = signIn("9876543210", "IX1001");
        punch(home, R.id.tvEnter, SITE_LAT, SITE_LNG);
        // Waiting on both the saved row and an enabled Exit button covers the database write and
        // the screen update.
        waitFor("punch-in saved", () -> punches("PUNCH-IN").size() == 1 && home.findViewById(R.id.tvExit).isEnabled());

        assertFalse(home.findViewById(R.id.tvEnter).isEnabled());
        assertEquals("Ixretec HQ Gurugram", text(home, R.id.tvsetSiteH));
        AttendanceHistoryVO row = punches("PUNCH-IN").get(0);
        // N marks the row as not yet sent to the server.
        assertEquals("N", row.getIsSync());
        assertEquals("101", row.getGeoFenceId());
        // The location service must be started with a 60000 ms interval, one fix a minute, when
        // the punch-in happens.
        waitFor("location service started at the foreground rate with the punch-in", () -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> CioMasterService.class.getName().equals(i.getComponent().getClassName())
                        && i.getLongExtra("fetch_location_interval", 0) == 60000L));

        // One upload round must send the row and mark it Y.
        uploadRound(startedUploadService());
        assertEquals("Y", AttendanceHistoryVO.findById(AttendanceHistoryVO.class, row.getId()).getIsSync());
        JsonObject stored = serverPunch("1001", row.getInTime());
        assertEquals("101", stored.get("geofence_id").getAsString());
        assertEquals("1", stored.get("status").getAsString());
    }

    @Test
    public void punchOutAsksAboutTheShortShiftThenClosesThePunch() {
        HomeActivity home = signIn("9876543210", "IX1001");
        punch(home, R.id.tvEnter, SITE_LAT, SITE_LNG);
        waitFor("punch-in saved", () -> home.findViewById(R.id.tvExit).isEnabled());
        String punchedIn = punches("PUNCH-IN").get(0).getInTime();
        // Punch times have one-second resolution, so the test waits for the clock to pass the
        // punch-in second and keeps the two times apart.
        waitFor("a later second", () -> !punchedIn.equals(DateUtil.getCurrentDateTime()));

        home.findViewById(R.id.tvExit).performClick();
        waitFor("short shift question", () -> dialogText().startsWith(home.getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout1)));
        // Yes, then yes to the shift-end warning where the shift has not ended yet.
        while (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A wait that succeeds at once, used only to give the work queued by the click a turn
            // before the loop looks at the top dialog again.
            waitFor("dialog closed", () -> true);
        }
        // The punch-out needs its own location fix once the questions are answered.
        setLocation(SITE_LAT, SITE_LNG);
        waitFor("punch-out saved", () -> punches("PUNCH-OUT").size() == 1 && home.findViewById(R.id.tvEnter).isEnabled());
        assertEquals("PUNCH-OUT", new SharedPreference(home).getAttendance());
        assertTrue(text(home, R.id.tvOuttime).contains(new SharedPreference(home).getLastPunchOutTime()));

        uploadRound(startedUploadService());
        JsonObject stored = serverPunch("1001", punchedIn);
        // The punch-out is saved as its own row, whose in time must become the out time of the
        // server row opened at punch-in.
        assertEquals(punches("PUNCH-OUT").get(0).getInTime(), stored.get("out_time").getAsString());
    }

    @Test
    public void faceSiteTakesAPhotoBeforeSavingAndUploadsIt() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        // Site 102 asks for a face photo on punch-in.
        Spinner sites = home.findViewById(R.id.spin_Site);
        // The site is chosen by its display name, and the app then stores its id as the selected
        // site.
        sites.setSelection(((ArrayAdapter<String>) sites.getAdapter()).getPosition("Cyber Park Gate 2"));
        waitFor("site chosen", () -> "102".equals(new SharedPreference(home).getSelectedSiteID()));

        punch(home, R.id.tvEnter, 28.4949, 77.0895);
        ShadowActivity.IntentForResult camera = cameraOpened(home);
        // No photo, no punch.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertTrue(punches("PUNCH-IN").isEmpty());
        assertTrue(home.findViewById(R.id.tvEnter).isEnabled());

        punch(home, R.id.tvEnter, 28.4949, 77.0895);
        camera = cameraOpened(home);
        File photo = new File(home.getFilesDir(), "images/face.jpeg");
        photo.getParentFile().mkdirs();
        // A minimal byte array framed by the JPEG start and end markers; the same bytes are
        // written to disk and sent in the result.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getPath()).putExtra("byteface_path", jpeg));
        waitFor("punch-in saved", () -> punches("PUNCH-IN").size() == 1 && home.findViewById(R.id.tvExit).isEnabled());
        AttendanceHistoryVO row = punches("PUNCH-IN").get(0);
        assertEquals("102", row.getGeoFenceId());
        assertEquals(photo.getPath(), row.getFace_path());
        // A punch photo must not be stored as the last face-registration path.
        assertEquals("the punch photo is no face registration", "", new SharedPreference(home).getLastFaceRegisterPath());

        uploadRound(startedUploadService());
        String face = serverPunch("1001", row.getInTime()).get("face_path").getAsString();
        assertTrue(face, face.endsWith("face.jpeg"));
    }

    static ShadowActivity.IntentForResult cameraOpened(HomeActivity home) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition saves the polled activity request, so the last
        // non-null one is kept.
        waitFor("camera", () -> (started[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        assertEquals(CameraActivity2.class.getName(), started[0].intent.getComponent().getClassName());
        return started[0];
    }

    @Test
    public void refusesInAirplaneModeWithoutGpsOrAwayFromSiteAndSavesNothing() {
        HomeActivity home = signIn("9876543210", "IX1001");
        String state = new SharedPreference(home).getAttendance();

        // The app reads the flag through Settings.System, which a phone answers from Settings.Global.
        Settings.System.putInt(home.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        home.findViewById(R.id.tvEnter).performClick();
        assertEquals(home.getString(R.string.Please_disable_Airplane_mode), dialogText());
        Settings.System.putInt(home.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

        locationManager().setLocationEnabled(false);
        home.findViewById(R.id.tvEnter).performClick();
        assertEquals(home.getString(R.string.gps_on_alert), dialogText());
        locationManager().setLocationEnabled(true);

        // About 5 km from the site, a precise fix.
        punch(home, R.id.tvEnter, SITE_LAT + 0.045, SITE_LNG);
        waitFor("far from site", () -> home.getString(R.string.Youare_far_from_site_do_you_want_to_check_location).equals(dialogText()));

        assertTrue(home.findViewById(R.id.tvEnter).isEnabled());
        assertTrue(AttendanceHistoryVO.listAll(AttendanceHistoryVO.class).isEmpty());
        // The attendance state in preferences must be what it was before the refused attempts.
        assertEquals(state, new SharedPreference(home).getAttendance());
    }

    /** Taps the button and lets the phone report a fix at the given place. */
    static void punch(HomeActivity home, int button, double lat, double lng) {
        home.findViewById(button).performClick();
        // A wait that succeeds at once, giving the click's location request a chance to be made
        // before the fix is set.
        waitFor("location request", () -> true);
        setLocation(lat, lng);
    }

    static List<AttendanceHistoryVO> punches(String source) {
        // Sugar query on the source column, for example PUNCH-IN or PUNCH-OUT.
        return AttendanceHistoryVO.find(AttendanceHistoryVO.class, "source=?", source);
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Message of the dialog on top: the app's own alert layout or an AlertDialog; "" if none shows. */
    static String dialogText() {
        // Only the latest dialog is checked, and only while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        // The app's own alert layout holds its text in tvMessage; an AlertDialog uses the platform
        // message id, which is tried next.
        TextView message = d.findViewById(R.id.tvMessage);
        if (message == null) {
            message = d.findViewById(android.R.id.message);
        }
        return message == null ? "" : message.getText().toString();
    }

    static org.robolectric.shadows.ShadowLocationManager locationManager() {
        // Robolectric's shadow of the application's location manager, which the tests use to
        // switch location on and off.
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }
}
