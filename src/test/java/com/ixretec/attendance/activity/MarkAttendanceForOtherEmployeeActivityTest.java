package com.ixretec.attendance.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixretec.attendance.R;
import com.ixretec.attendance.vo.CioMasterVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class MarkAttendanceForOtherEmployeeActivityTest extends SupervisorTestBase {

    /** About 1.1 km north of site 101: outside its 200 m radius. */
    static final double FAR_LAT = 28.4695;

    /** Taps the employee's Attendance button in the search results and opens the marking screen it starts. */
    static MarkAttendanceForOtherEmployeeActivity markFrom(SearchEmployeeForAttendanceActivity search, String mobile) {
        searchByMobile(search, mobile).findViewById(R.id.txt_attendance).performClick();
        return Robolectric.buildActivity(MarkAttendanceForOtherEmployeeActivity.class,
                started(MarkAttendanceForOtherEmployeeActivity.class)).setup().get();
    }

    static MarkAttendanceForOtherEmployeeActivity openMarking(String mobile) {
        return markFrom(openSearch(signInSupervisor(true)), mobile);
    }

    /** The employee's open punch-in on the server, or null. */
    static JsonObject openPunch(String userId) {
        synchronized (StubServer.data()) {
            for (JsonObject a : StubServer.data().rows("attendance")) {
                if (userId.equals(a.get("userid").getAsString()) && "1".equals(a.get("status").getAsString())) {
                    return a;
                }
            }
        }
        return null;
    }

    static boolean attendanceSent() {
        synchronized (StubServer.data()) {
            return StubServer.data().requests.stream().anyMatch(r -> r.endsWith(" SaveAttendance"));
        }
    }

    /** Taps Exit and says Yes to the shift warnings: worked less than the shift (always, just punched in), shift not over (by time of day). */
    static void exitPastShiftWarnings(MarkAttendanceForOtherEmployeeActivity mark) {
        mark.findViewById(R.id.tvExit).performClick();
        waitForDialog(mark.getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout1));
        press(BUTTON_POSITIVE);
        if (dialogText().equals(mark.getString(R.string.Your_Shift_End_time_is_notyetover_do_you_want_to_checkout))) {
            press(BUTTON_POSITIVE);
        }
    }

    @Test
    public void punchesEmployeeInAtTheSite() {
        MarkAttendanceForOtherEmployeeActivity mark = openMarking("9876543211");
        mark.findViewById(R.id.tvEnter).performClick();
        setLocation(SITE_LAT, SITE_LNG);
        waitForDialog(mark.getString(R.string.attendance_upload_success));
        JsonObject punch = openPunch("1002");
        assertEquals("1001", punch.get("creator").getAsString());
        assertEquals("101", punch.get("geofence_id").getAsString());
        assertEquals("0", punch.get("is_out_of_radius").getAsString());
        assertFalse(mark.findViewById(R.id.tvEnter).isEnabled());
        assertTrue(mark.findViewById(R.id.tvExit).isEnabled());
    }

    @Test
    public void offersShiftsByTimeAndPunchesOutWithThePunchInShift() {
        SearchEmployeeForAttendanceActivity search = openSearch(signInSupervisor(true));
        MarkAttendanceForOtherEmployeeActivity mark = markFrom(search, "9876543211");
        // Not punched in: the site's shifts whose start is within their grace time of now; Flexi always is.
        Spinner shifts = mark.findViewById(R.id.spin_Shift);
        assertTrue(shifts.getCount() < 3);
        boolean flexi = false;
        for (int i = 0; i < shifts.getCount(); i++) {
            flexi |= "F - Flexi".equals(shifts.getItemAtPosition(i));
        }
        assertTrue(flexi);
        mark.findViewById(R.id.tvEnter).performClick();
        setLocation(SITE_LAT, SITE_LNG);
        waitFor("punch-in stored", () -> openPunch("1002") != null);
        JsonObject punch = openPunch("1002");
        String shiftId = punch.get("shift_id").getAsString();
        assertFalse(shiftId.isEmpty());

        // Found again later: only Exit, and only the shift of the punch-in.
        mark = markFrom(search, "9876543211");
        shifts = mark.findViewById(R.id.spin_Shift);
        assertEquals(1, shifts.getCount());
        assertFalse(mark.findViewById(R.id.tvEnter).isEnabled());
        assertTrue(mark.findViewById(R.id.tvExit).isEnabled());

        // Outside the radius the punch-out needs a confirmation: No sends nothing.
        exitPastShiftWarnings(mark);
        fix(FAR_LAT, SITE_LNG, 10f);
        waitForDialog(mark.getString(R.string.outofradiusalert));
        press(BUTTON_NEGATIVE);
        assertTrue(mark.findViewById(R.id.tvExit).isEnabled());
        assertEquals(punch, openPunch("1002"));

        // Yes sends it flagged as out of radius.
        exitPastShiftWarnings(mark);
        fix(FAR_LAT, SITE_LNG, 10f);
        waitForDialog(mark.getString(R.string.outofradiusalert));
        press(BUTTON_POSITIVE);
        waitFor("punch-out stored", () -> openPunch("1002") == null);
        synchronized (StubServer.data()) {
            JsonObject last = null;
            for (JsonObject l : StubServer.data().rows("attendance_log")) {
                if ("1002".equals(l.get("userid").getAsString())) {
                    last = l;
                }
            }
            assertEquals("OUT (out of radius)", last.get("status").getAsString());
        }
        assertEquals(shiftId, punch.get("punch_out_shift_id").getAsString());
    }

    @Test
    public void punchInOutsideTheRadiusIsNotSent() {
        MarkAttendanceForOtherEmployeeActivity mark = openMarking("9876543211");
        // A coarse fix: after asking for finer ones, the app points to the location settings.
        mark.findViewById(R.id.tvEnter).performClick();
        String accuracyAlert = mark.getString(R.string.Your_gps_accuracy_is);
        waitFor("accuracy alert", () -> {
            fix(FAR_LAT, SITE_LNG, 500f);
            return dialogText().startsWith(accuracyAlert);
        });
        press(BUTTON_POSITIVE);
        started("location settings", i -> Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction()));

        // A good fix far from the site: the map of the site is offered.
        mark.findViewById(R.id.tvEnter).performClick();
        fix(FAR_LAT, SITE_LNG, 10f);
        waitForDialog(mark.getString(R.string.Youare_far_from_site_do_you_want_to_check_location));
        press(BUTTON_POSITIVE);
        CioMasterVO site = (CioMasterVO) started(ManualCheckInActivity.class).getSerializableExtra("customer_site_obj");
        assertEquals("101", site.getGeofence_id());
        assertFalse(attendanceSent());
    }

    /** Android answers the setting under both tables (the app reads it through Settings.System). */
    static void airplaneMode(Activity activity, int on) {
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
        Settings.System.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
    }

    @Test
    public void refusedInAirplaneModeAndWithoutAutomaticTime() {
        MarkAttendanceForOtherEmployeeActivity mark = openMarking("9876543211");
        airplaneMode(mark, 1);
        mark.findViewById(R.id.tvEnter).performClick();
        waitForDialog(mark.getString(R.string.Please_disable_Airplane_mode));

        airplaneMode(mark, 0);
        Settings.Global.putInt(mark.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        mark.findViewById(R.id.tvEnter).performClick();
        waitFor("automatic time message", () -> onScreen(mark, mark.getString(R.string.auto_time_error)));
        assertFalse(attendanceSent());
        // Enter can be tapped again once the setting is fixed.
        assertTrue(mark.findViewById(R.id.tvEnter).isEnabled());
    }

    /** A result as CameraActivity2 gives it: the JPEG saved under files/images, as path, file and bytes. */
    static Intent photo(Activity activity) throws Exception {
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        File file = new File(activity.getFilesDir(), "images/image_face.jpeg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg.toByteArray());
        return new Intent().putExtra("path", file.getPath()).putExtra("fileobj", file).putExtra("byteface_path", jpeg.toByteArray());
    }

    @Test
    public void siteNeedingAFaceSendsThePhotoWithThePunchIn() throws Exception {
        HomeActivity home = signInSupervisor(false);
        // As the search starts it for an employee at site 102, whose punch-in needs a face photo.
        Intent intent = new Intent(home, MarkAttendanceForOtherEmployeeActivity.class)
                .putExtra("emp_code", "IX1002").putExtra("name", "Sunita Sharma").putExtra("phoneno", "9876543211")
                .putExtra("guard_id", "1002").putExtra("geo_id", "102");
        MarkAttendanceForOtherEmployeeActivity mark = Robolectric.buildActivity(MarkAttendanceForOtherEmployeeActivity.class, intent).setup().get();
        mark.findViewById(R.id.tvEnter).performClick();
        fix(28.4949, 77.0895, 10f);
        Intent camera = started(CameraActivity2.class);

        // Back from the camera without a photo: nothing is sent.
        shadowOf(mark).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(attendanceSent());

        // The photo comes back as CameraActivity2 returns it (the stand-in camera sees no face to capture).
        shadowOf(mark).receiveResult(camera, Activity.RESULT_OK, photo(mark));
        waitFor("punch-in stored", () -> openPunch("1002") != null);
        String face = openPunch("1002").get("face_path").getAsString();
        assertFalse(face.isEmpty());
        assertEquals("102", openPunch("1002").get("geofence_id").getAsString());
        waitFor("upload dialog closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
