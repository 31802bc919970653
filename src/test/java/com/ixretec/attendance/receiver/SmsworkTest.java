/*
 * Checks that the Smswork receiver registered on the application keeps the latest fix that the
 * running CioMasterService has taken. The test starts the tracker, gives it a fix, broadcasts
 * SMS_SENT and reads the receiver's private location field by reflection.
 */
package com.ixretec.attendance.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.service.CioMasterService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

public class SmsworkTest extends AppTestBase {

    private ServiceController<CioMasterService> tracker;

    @After
    public void stopTracker() {
        // The controller is assigned inside the test, so destroying it here stops the tracker
        // before the next test starts.
        tracker.destroy();
    }

    @Test
    public void sentSmsResultKeepsTheTrackersLatestFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tracker = Robolectric.buildService(CioMasterService.class,
                new Intent(app, CioMasterService.class).putExtra("receive_location_interval", 60000L)).create().startCommand(0, 1);
        setLocation(SITE_LAT + 0.01, SITE_LNG);
        waitFor("tracker fix", () -> CioMasterService.getCurrentLocation() != null);

        app.sendBroadcast(new Intent("SMS_SENT"));
        // Idling the main looper delivers SMS_SENT before the registered receivers are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Smswork receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof Smswork) {
                receiver = (Smswork) wrapper.getBroadcastReceiver();
            }
        }
        // The receiver's whole work is keeping the tracker's fix (its SMS code is never called).
        Field cached = Smswork.class.getDeclaredField("location");
        cached.setAccessible(true);
        // The 0.01 latitude offset tells the tracker's fix apart from the plain site position, and
        // 1e-9 only absorbs double rounding.
        assertEquals(SITE_LAT + 0.01, ((Location) cached.get(receiver)).getLatitude(), 1e-9);
    }
}
