/*
 * Tests the push messaging service. deliver checks that the manifest routes messaging events to
 * it, builds it and hands over an intent on a new thread, and push wraps the server's JSON under
 * the data key. Pushes should be stored as notification rows and shown with a tap intent that
 * opens the inbox. Image pushes should save a picture and show it large, a push with no image key
 * should be dropped, and a new token should reach the server through the heartbeat after sign-in.
 * Tests poll with waitFor because delivery runs off the main thread.
 */
package com.ixretec.attendance.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.vo.NotificationDetailVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    /**
     * Image address put in the push; the test expects a non-empty local copy of it.
     */
    private static final String IMAGE = "https://api.attendance.example/letter/uploads/notification/notification_402.png";

    /**
     * Hands an intent to the messaging service the manifest registers for FCM events, off the main
     * thread as the messaging library does.
     */
    private static void deliver(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the event action in the app's package checks that the manifest registers this
        // service; if nothing matches, the next line fails on info.
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), info.serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        // The thread is not joined, so callers must wait for the results themselves.
        new Thread(() -> service.handleIntent(intent)).start();
    }

    /** A push whose data key "data" holds the JSON the server sends. */
    private static void push(String data) {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", data)
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:" + System.nanoTime()));
    }

    private static Notification shown(NotificationDetailVO row) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The row's notification id string is parsed as the int id the notification was posted
        // under, so it must be numeric.
        return shadowOf(manager).getNotification(Integer.parseInt(row.genotificationID()));
    }

    private static List<NotificationDetailVO> saved() {
        return NotificationDetailVO.listAll(NotificationDetailVO.class);
    }

    @Test
    public void pushIsKeptAndShownAsANotificationThatOpensTheInbox() {
        // The image value is the text null, not JSON null, and means no picture.
        push("{\"title\":\"Shift change\",\"message\":\"Report at Gate 2, 9 am\",\"image\":\"null\"}");
        waitFor("notification", () -> saved().size() == 1 && shown(saved().get(0)) != null);
        NotificationDetailVO row = saved().get(0);
        assertEquals("Shift change", row.gettitle());
        assertEquals("Report at Gate 2, 9 am", row.getmessage());
        // Server pushes are saved with the CRM source tag.
        assertEquals("SOURCENOTIFICATIONCRM", row.getsourcefrom());
        Notification notification = shown(row);
        assertEquals("Shift change", shadowOf(notification).getContentTitle());
        assertEquals("Report at Gate 2, 9 am", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping opens HomeActivity with the fragmentname extra naming the notification history
        // page.
        assertEquals("NOTIFICATION HISTORY", tap.getStringExtra("fragmentname"));
    }

    @Test
    public void pictureIsStoredAndShownBigAndAnIncompletePayloadIsDropped() {
        push("{\"title\":\"Salary credited\",\"message\":\"See the slip\",\"image\":\"" + IMAGE + "\"}");
        waitFor("notification", () -> saved().size() == 1 && shown(saved().get(0)) != null);
        File picture = new File(saved().get(0).getNotificationimage());
        // The file name is _peregrine, then digits, then .jpg, inside a PeregrineImages folder.
        assertTrue(picture.getName().matches("_peregrine\\d+\\.jpg"));
        assertEquals("PeregrineImages", picture.getParentFile().getName());
        assertTrue(picture.length() > 0);
        // The picture extra being present shows the notification uses the big picture style.
        assertNotNull(shown(saved().get(0)).extras.get(Notification.EXTRA_PICTURE));

        // This payload has no image key at all and is dropped, so only the next push adds a row.
        push("{\"title\":\"No image key\",\"message\":\"Dropped\"}");
        push("{\"title\":\"Last\",\"message\":\"Kept\",\"image\":\"null\"}");
        // Waiting for a count of two also shows that the push without an image key added nothing.
        waitFor("last push", () -> saved().size() == 2);
        assertEquals("Last", saved().get(1).gettitle());
    }

    @Test
    public void newTokenIsTheOneTheHeartbeatUploads() {
        // The token arrives before sign-in, and the heartbeat sent after sign-in should carry it.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2024-a"));
        signIn("9876543210", "IX1001");
        waitFor("heartbeat", () -> {
            synchronized (StubServer.data()) {
                // Scans the metadata rows the stub has received for one whose gcm_id equals the
                // delivered token.
                for (JsonObject row : StubServer.data().rows("metadata")) {
                    if ("token-2024-a".equals(row.get("gcm_id").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
