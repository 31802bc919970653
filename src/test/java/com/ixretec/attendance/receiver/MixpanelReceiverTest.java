/*
 * Tests the push receivers the manifest registers for the c2dm RECEIVE action. A plain mp_message
 * gives an "Attendance App" notification that opens HomeActivity. An IMAGE_KEY and IMAGE_URL give
 * a "Company App" big-picture notification with an immutable intent to HomeActivity. An action of
 * SYNC_DATA starts UploadDataServerService. Each test reads the notification posted with id 0.
 */
package com.ixretec.attendance.receiver;

import static com.ixretec.attendance.receiver.SaveStaffLocationTest.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.UploadDataServerService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MixpanelReceiverTest extends AppTestBase {

    /** A c2dm push broadcast carrying the given extras, delivered to the receivers the manifest registers. */
    private static void push(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        // Adding the package name as category makes the broadcast match this app's c2dm receivers.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtras(extras));
        // Idling the main looper runs the matching receivers before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing has been posted with id 0.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void messageIsShownAndOpensTheApp() {
        Bundle extras = new Bundle();
        extras.putString("mp_message", "Please update your profile");
        push(extras);
        Notification notification = shown();
        assertNotNull(notification);
        assertEquals("Attendance App", shadowOf(notification).getContentTitle());
        assertEquals("Please update your profile", shadowOf(notification).getContentText());
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pictureIsShownBigAndSyncDataStartsTheUpload() {
        Bundle picture = new Bundle();
        picture.putString("mp_message", "New uniform");
        picture.putString("IMAGE_KEY", "banner");
        picture.putString("IMAGE_URL", "https://api.attendance.example/letter/uploads/notification/notification_402.png");
        push(picture);
        // This notification is not expected immediately after the push, so the test polls for it.
        waitFor("picture notification", () -> shown() != null);
        assertEquals("Company App", shadowOf(shown()).getContentTitle());
        assertEquals("New uniform", shadowOf(shown()).getContentText());
        // EXTRA_PICTURE holds the big picture shown when the notification is expanded.
        assertNotNull(shown().extras.get(Notification.EXTRA_PICTURE));
        assertEquals(HomeActivity.class.getName(), shadowOf(shown().contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shown().contentIntent.isImmutable());

        Bundle sync = new Bundle();
        sync.putString("action", "SYNC_DATA");
        push(sync);
        // startedIntent resolves each recorded service start through the manifest, so an intent
        // naming an unregistered service would not count.
        assertNotNull("upload service started", startedIntent(UploadDataServerService.class));
    }
}
