/*
 * Tests the CioNotification geofence receiver. An Enter Into broadcast adds a CHECK-IN row to
 * attendance history, a LastCheckIn row and a staff location. Exit From closes the newest open row
 * of that site. The login extra decides which open check-in an entry closes. geofence sends the
 * broadcast straight to the receiver and idles the main looper so it has run. checkIns, states and
 * lastCheckIns then read stored rows oldest first by id.
 */
package com.ixretec.attendance.receiver;

import static com.ixretec.attendance.receiver.SaveStaffLocationTest.runStaffLocationSaves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.LastCheckInVO;
import com.ixretec.attendance.vo.UserLocationVO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CioNotificationTest extends AppTestBase {

    /**
     * The two site names, used with geofence ids 101 and 102 throughout.
     */
    private static final String HQ = "Ixretec HQ Gurugram", GATE = "Cyber Park Gate 2";

    private static List<AttendanceHistoryVO> checkIns() {
        // Ordering by id makes index 0 the oldest check-in.
        return AttendanceHistoryVO.find(AttendanceHistoryVO.class, "source = ?", new String[]{"CHECK-IN"}, null, "id", null);
    }

    /** LastCheckInVO rows, oldest first, by column name (the class has no getters). */
    private static List<Map<String, String>> lastCheckIns() {
        List<Map<String, String>> rows = new ArrayList<>();
        // Rows are read through a raw cursor ordered by ID and closed by try-with-resources. Keys
        // are the column names the database reports, such as USERID and OUTTIME.
        try (Cursor c = LastCheckInVO.getCursor(LastCheckInVO.class, null, null, null, "ID", null)) {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // getString yields null for a null column, which the tests use to tell an open
                    // check-in from a closed one.
                    row.put(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The geofence broadcast as PacificActivity.startBroadcastService builds it. */
    private static void geofence(String event, String name, String geoId, String login) {
        // An explicit component sends the broadcast to CioNotification alone, whatever else might
        // match the action.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ixretec.connect.ACTION_RECEIVE_GEOFENCE")
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), CioNotification.class))
                .putExtra("event", event).putExtra("name", name).putExtra("geoId", geoId).putExtra("login", login)
                .putExtra("latitude", SITE_LAT).putExtra("longitude", SITE_LNG));
        // Idling the main looper runs the receiver before this helper returns, so callers can
        // assert immediately.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own log file (IxretecLogger), as the settings screen uploads it. */
    private static String appLog() {
        try {
            return new String(Files.readAllBytes(Paths.get(IxretecLogger.getLogFilePath())), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable log counts as empty, so waitFor keeps polling instead of
            // failing.
            return "";
        }
    }

    /** Each check-in row, oldest first, as its geofence id and + (open) or - (closed). */
    private static String states() {
        StringBuilder text = new StringBuilder();
        for (AttendanceHistoryVO row : checkIns()) {
            // For example, two open check-ins at HQ then the gate read "101+,102+".
            text.append(text.length() == 0 ? "" : ",").append(row.getGeoFenceId()).append(row.getOutTime() == null ? "+" : "-");
        }
        return text.toString();
    }

    @Test
    public void enteringASiteChecksInAndLeavingItChecksOut() {
        HomeActivity home = signIn("9876543210", "IX1001");

        // The app's own sender is used here, and the check below confirms which component Android
        // would deliver its broadcast to.
        MethodUtils.sendCheckInBroadcast(home, SITE_LAT, SITE_LNG, 10f, "Enter Into", HQ, "101", "Y", 0f);
        // Android hands the explicit broadcast only to the component it names.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last recorded broadcast is the one just sent.
        List<ResolveInfo> receivers = home.getPackageManager().queryBroadcastReceivers(sent.get(sent.size() - 1), 0);
        assertEquals(CioNotification.class.getName(), receivers.isEmpty() ? null : receivers.get(0).activityInfo.name);
        waitFor("check-in", () -> checkIns().size() == 1);
        AttendanceHistoryVO in = checkIns().get(0);
        assertEquals("101", in.getGeoFenceId());
        assertEquals(HQ, in.getName());
        assertNotNull(in.getInTime());
        assertNull(in.getOutTime());
        assertEquals("1001", lastCheckIns().get(0).get("USERID"));
        // The fix is stored as a staff location at the site too.
        assertEquals(HQ, runStaffLocationSaves(1).get(0).getsite());

        MethodUtils.sendCheckInBroadcast(home, SITE_LAT, SITE_LNG, 10f, "Exit From", HQ, "101", "Y", 0f);
        // An exit from the same site and geofence id closes the row it opened.
        waitFor("check-out", () -> checkIns().get(0).getOutTime() != null);
        assertNotNull(lastCheckIns().get(0).get("OUTTIME"));
    }

    @Test
    public void checkInFindsTheSiteByItsGeofenceId() {
        // The CioMaster row for geofence 101 must exist before the broadcast so the receiver's
        // lookup finds it.
        CioMasterVO site = new CioMasterVO();
        site.setGeofence_id("101");
        site.setGeofence_name(HQ);
        site.save();
        geofence("Enter Into", HQ, "101", "Y");
        // The receiver logs the check-in once the site's CioMaster row has been looked up by geofence id.
        waitFor("check-in logged", () -> appLog().contains("CioNotification --->" + HQ));
        // SQLite reports an unknown column with this text, so its absence shows the lookup query
        // ran.
        assertFalse(appLog().contains("no such column"));
    }

    @Test
    public void enterClosesTheCheckInItsLoginNamesAndExitClosesTheNewestOfTheSite() {
        geofence("Enter Into", HQ, "101", "Y");
        geofence("Enter Into", GATE, "102", "Y");
        assertEquals("an open check-in elsewhere stays open", "101+,102+", states());
        // Re-entering HQ with login Y closes the first 101 row and opens a third row.
        geofence("Enter Into", HQ, "101", "Y");
        assertEquals("Y closes the site's open check-in", "101-,102+,101+", states());
        // With login QR the newest open row overall was HQ's third row, so that closes while the
        // older gate row stays open, and a fourth row opens.
        geofence("Enter Into", GATE, "102", "QR");
        assertEquals("QR closes the newest open one anywhere", "101-,102+,101-,102+", states());
        // Null login still adds a fifth row; the following null-name entry adds no row at all.
        geofence("Enter Into", HQ, "101", null);
        geofence("Enter Into", null, "101", "Y");
        assertEquals("no login closes nothing; no name does nothing", "101-,102+,101-,102+,101+", states());

        // The exit closes the gate's newest open row (the fourth), not the older second one.
        geofence("Exit From", GATE, "102", "Y");
        assertEquals("101-,102+,101-,102-,101+", states());
        // The fourth LastCheckIn row belongs to the fourth check-in, so its OUTTIME is set, while
        // the second row's (the first gate entry) is still null.
        Map<String, String> gate = lastCheckIns().get(3);
        assertEquals("102", gate.get("GEOFENCEID"));
        assertNotNull(gate.get("OUTTIME"));
        assertNull(lastCheckIns().get(1).get("OUTTIME"));
    }
}
