package com.ixretec.attendance.serversync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.main.PacificActivityTest;
import com.ixretec.attendance.receiver.SaveStaffLocation;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.UserLocationVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class UploadDataServerServiceTest extends AppTestBase {

    @Test
    public void hourlyAlarmUploadsTheGeofenceCheckInAndMarksItSynced() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        // The geofence recorder notes the phone entering site 101 (its row has no manual time).
        deliver(home, PacificActivityTest.enter("101", "Ixretec HQ Gurugram"));
        assertEquals("CHECK-IN", unsynced().get(0).getSource());
        // A staff location stored meanwhile, as the location service hands each fix on.
        Robolectric.buildService(SaveStaffLocation.class, new Intent().putExtra("latitude", SITE_LAT).putExtra("longitude", SITE_LNG)
                .putExtra("accuracy", 12f).putExtra("name", "Ixretec HQ Gurugram")).create().startCommand(0, 1);
        waitFor("staff location stored", () -> UserLocationVO.count(UserLocationVO.class) == 1);

        // The hourly alarm set at sign-in goes off.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream().filter(a -> a.operation != null
                && UploadDataServerService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElseThrow(() -> new AssertionError("no upload alarm"));
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        ServiceController<UploadDataServerService> upload = startedUploadService();
        waitFor("staff location sent", () -> "Y".equals(UserLocationVO.first(UserLocationVO.class).getIsSync()));
        uploadRound(upload);
        synchronized (StubServer.data()) {
            assertEquals("Ixretec HQ Gurugram", StubServer.data().rows("staff_locations").get(0).get("site").getAsString());
        }

        List<JsonObject> log = serverLog("1001", "CHECK-IN");
        assertEquals(1, log.size());
        assertEquals("101", log.get(0).get("geofence_id").getAsString());
    }

    /**
     * Hands the broadcast to the receiver the manifest registers for it. (Robolectric's own delivery to manifest
     * receivers needs guava's failureaccess classes, which the test class path lacks.)
     */
    public static void deliver(Context context, Intent intent) throws Exception {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
    }

    static List<AttendanceHistoryVO> unsynced() {
        return AttendanceHistoryVO.find(AttendanceHistoryVO.class, "is_sync=?", "N");
    }

    /** The upload service the app last asked Android to start, created as Android does. */
    public static ServiceController<UploadDataServerService> startedUploadService() {
        Intent intent, upload = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (UploadDataServerService.class.getName().equals(intent.getComponent().getClassName())) {
                upload = intent;
            }
        }
        assertTrue("upload service not started", upload != null);
        return Robolectric.buildService(UploadDataServerService.class, upload).create().startCommand(0, 1);
    }

    /**
     * Lets the service's upload round run until nothing is left unsynced, and then until its watcher, which checks
     * every 2.2 s, has seen that and stopped the sender, so that no sender outlives the test.
     */
    public static void uploadRound(ServiceController<UploadDataServerService> upload) {
        waitFor("upload", () -> AttendanceHistoryVO.find(AttendanceHistoryVO.class, "is_sync=?", "N").isEmpty());
        long watcherChecked = System.currentTimeMillis() + 2500;
        waitFor("the watcher's next check", () -> System.currentTimeMillis() > watcherChecked);
        upload.destroy();
    }

    /** The server's attendance row of the user that began at inTime. */
    public static JsonObject serverPunch(String user, String inTime) {
        synchronized (StubServer.data()) {
            for (JsonObject a : StubServer.data().rows("attendance")) {
                if (user.equals(a.get("userid").getAsString()) && inTime.equals(a.get("in_time").getAsString())) {
                    return a;
                }
            }
        }
        throw new AssertionError("no punch of " + user + " at " + inTime + " on the server");
    }

    static List<JsonObject> serverLog(String user, String source) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (StubServer.data()) {
            for (JsonObject l : StubServer.data().rows("attendance_log")) {
                if (user.equals(l.get("userid").getAsString()) && source.equals(l.get("source").getAsString())) {
                    found.add(l);
                }
            }
        }
        return found;
    }
}
