/*
 * Drives SyncTimerTask's attendance sending against the stub server. Rows are saved locally
 * through AttendanceHistoryVO or DataUtil, and the wait loop then polls sentAll, which runs the
 * sender once on each poll until no row is left with is_sync N. One test checks that the oldest
 * punch goes first and keeps its manual time and shift. The other removes the shadow network to
 * show that nothing is sent offline and that the row waits until the network is restored.
 */
package com.ixretec.attendance.serversync;

import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.serverPunch;
import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.unsynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.AttendanceHistoryVO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** SyncTimerTask's attendance sender, which the upload service runs every 2 s; here the wait loop runs it. */
public class SyncTimerTaskAttendanceTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInAs1001() {
        // Every test here runs as user 1001, which is the id the server rows are looked up under.
        new SharedPreference(app).set_Userid("1001");
    }

    @Test
    public void sendsTheOldestPunchFirstWithItsManualTime() {
        String today = DateUtil.getCurrentDateWithoutTime();
        // Saved out of order: the punch-out row comes first by id; the punch-in was timed by hand.
        savePunch("PUNCH-OUT", today + " 18:00:00", "");
        savePunch("PUNCH-IN", today + " 09:05:00", today + " 09:00:00");

        SyncTimerTask sender = new SyncTimerTask(app);
        waitFor("both sent", () -> sentAll(sender));
        // Had the punch-out gone first, the server would have refused it and left the punch open.
        JsonObject stored = serverPunch("1001", today + " 09:00:00");
        // The row was found by an in_time of 09:00:00, the hand-set time and not the recorded
        // 09:05:00, and the 18:00 punch-out closed that same row.
        assertEquals(today + " 09:00:00", stored.get("manual_time").getAsString());
        assertEquals(today + " 18:00:00", stored.get("out_time").getAsString());
        assertEquals("3", stored.get("shift_id").getAsString());
    }

    @Test
    public void offlineNothingIsSentAndRowsWaitForTheNetwork() {
        DataUtil.saveDataforServer(app, SITE_LAT, SITE_LNG, "", "PUNCH-IN", "101", "", null, "", "", "3");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the device reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        SyncTimerTask sender = new SyncTimerTask(app);
        sender.run();
        assertTrue(StubServer.data().requests.stream().noneMatch(r -> r.endsWith("SaveAttendance")));
        // The one saved row is still unsynced, so it stays queued for a later run.
        assertEquals(1, unsynced().size());

        shadowOf(cm).setActiveNetworkInfo(network);
        waitFor("sent once online", () -> sentAll(sender));
        // The server row is found by the local row's in time, and its geofence id is the 101
        // passed to saveDataforServer.
        assertEquals("101", serverPunch("1001", AttendanceHistoryVO.first(AttendanceHistoryVO.class).getInTime())
                .get("geofence_id").getAsString());
    }

    /** A tick of the sender, as the service's 2 s timer gives it, while rows are left. */
    static boolean sentAll(SyncTimerTask sender) {
        // Once every row is synced this returns true without running the sender again.
        if (unsynced().isEmpty()) {
            return true;
        }
        sender.run();
        return false;
    }

    static void savePunch(String source, String inTime, String manualTime) {
        AttendanceHistoryVO row = new AttendanceHistoryVO(RuntimeEnvironment.getApplication());
        // The date is taken as the first ten characters of inTime.
        row.setDate(inTime.substring(0, 10));
        row.setInTime(inTime);
        row.setInLat(String.valueOf(SITE_LAT));
        row.setInLong(String.valueOf(SITE_LNG));
        row.setSource(source);
        row.setGeoFenceId("101");
        row.setShift_id("3");
        // An empty manual time marks a punch that was not timed by hand, such as the punch-out
        // above.
        row.setManual_time(manualTime);
        row.save();
    }
}
