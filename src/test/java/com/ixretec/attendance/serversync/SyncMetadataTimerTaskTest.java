/*
 * Exercises the device heartbeat that SyncMetadataTimerTask's inner sender stores in the stub
 * server's metadata table. The first test signs in through the app and checks the fields of the
 * stored row. The second runs the sender directly to show that it skips when nobody is signed in
 * and drops repeats. The third schedules the task on a real Timer and detects that the task has
 * cancelled it.
 */
package com.ixretec.attendance.serversync;

import static com.ixretec.attendance.serversync.SyncTimerTaskTest.signedInAs;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The device heartbeat HomeActivity schedules once signed in. */
public class SyncMetadataTimerTaskTest extends AppTestBase {

    @Test
    public void signedInPhoneReportsItsState() {
        signIn("9876543210", "IX1001");
        waitFor("heartbeat stored", () -> !metadataOf("1001").isEmpty());
        JsonObject row = metadataOf("1001").get(0);
        assertEquals("gps", row.get("key").getAsString());
        assertEquals(true, row.get("gps_value").getAsBoolean());
        assertEquals(80f, row.get("battery_value").getAsFloat(), 0.01f);
        assertEquals("Y", row.get("location_permission").getAsString());
        assertEquals("Y", row.get("network_connected").getAsString());
        assertEquals("1.0.91(91)", row.get("app_version").getAsString());
    }

    @Test
    public void sendsOnlyForAUserAndAtMostOncePer180Seconds() {
        Context app = RuntimeEnvironment.getApplication();
        // No user id is stored yet, so this run is expected to send nothing; the timer is null
        // because the task runs directly and is not scheduled.
        new SyncMetadataTimerTask(app, null).new SendGpsAndInternetStatusToServer().run(); // nobody signed in

        signedInAs(app, "1007");
        SyncMetadataTimerTask task = new SyncMetadataTimerTask(app, null);
        task.new SendGpsAndInternetStatusToServer().run();
        task.new SendGpsAndInternetStatusToServer().run(); // within 180 s of the first

        // Requests go out one after another, so once this one is stored the ones above have been answered.
        signedInAs(app, "1008");
        // The request for 1008 is the last one sent, so waiting for its row also waits for every
        // earlier request.
        new SyncMetadataTimerTask(app, null).new SendGpsAndInternetStatusToServer().run();
        waitFor("last heartbeat stored", () -> !metadataOf("1008").isEmpty());
        assertEquals(1, metadataOf("1007").size());
        // Worked count: the anonymous run sends nothing, the two runs for 1007 send one and the
        // run for 1008 sends one, so two UpdateMetaData requests in all.
        assertEquals(2, StubServer.data().requests.stream().filter(r -> r.endsWith(" UpdateMetaData")).count());
    }

    @Test
    public void anyAnswerWithAStatusStopsTheTimer() {
        Context app = RuntimeEnvironment.getApplication();
        signedInAs(app, "9999"); // unknown to the server: answered with status 404
        Timer timer = new Timer();
        timer.schedule(new SyncMetadataTimerTask(app, timer), 0, 180_000);
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so scheduling a
        // probe doubles as a check; the probe is cancelled at once so it never runs on a live
        // timer.
        waitFor("timer cancelled", () -> {
            try {
                TimerTask probe = new TimerTask() {
                    @Override
                    public void run() {
                    }
                };
                timer.schedule(probe, 180_000);
                probe.cancel();
                return false;
            } catch (IllegalStateException cancelled) {
                return true;
            }
        });
    }

    private static List<JsonObject> metadataOf(String userId) {
        // The matching rows are copied into a new list while the stub data's monitor is held, so
        // callers never iterate the live table.
        synchronized (StubServer.data()) {
            return StubServer.data().rows("metadata").stream()
                    .filter(r -> userId.equals(r.get("server_id").getAsString())).collect(Collectors.toList());
        }
    }
}
