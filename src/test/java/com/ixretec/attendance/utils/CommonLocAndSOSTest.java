/*
 * Tests the dashboard SOS button, which texts the user's name, company and current position to the
 * SOS number. The first test runs the location service so a current position is held, then checks
 * the message and the 3-second lock against repeat presses. The second test denies three
 * permissions and checks they are asked for one per press before any text goes out. It then checks
 * that with GPS off the text is sent with zero coordinates.
 */
package com.ixretec.attendance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.service.CioMasterService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;

/** The SOS button on the dashboard texts the SOS number. */
public class CommonLocAndSOSTest extends AppTestBase {

    @Test
    public void sosTextWithNameCompanyAndPlaceGoesToSosNumber() {
        // Vibration is one of the permissions the press asks for; granting it first keeps the
        // press from stopping at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        HomeActivity home = signIn("9876543210", "IX1001");
        // While punched in the location service runs and holds the latest fix.
        ServiceController<CioMasterService> service = Robolectric.buildService(CioMasterService.class,
                new Intent().putExtra("receive_location_interval", 60000L)).create().startCommand(0, 1);
        try {
            setLocation(SITE_LAT, SITE_LNG);
            // getCurrentLocation is static, so the SOS code reads it without a reference to the
            // service.
            waitFor("a location fix", () -> CioMasterService.getCurrentLocation() != null);

            View sos = home.findViewById(R.id.btnSOS);
            sos.performClick();
            ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("9810000100", sms.getDestinationAddress());
            // Coordinates are added as the doubles' string forms, each line ending in a newline.
            assertEquals("SOS By Ravi Kumar from Ixretec\nlat: " + SITE_LAT + "\nlng: " + SITE_LNG + "\n", sms.getText());
            // Locked against a second press for 3 s.
            View holder = (View) sos.getParent();
            assertFalse(holder.isLongClickable());
            // Idling 3 s runs the delayed message that turns the flag back on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(holder.isLongClickable());
        } finally {
            // The finally block destroys the service even when an assertion fails, so its timer
            // does not outlive the test.
            service.destroy();
        }
    }

    @Test
    public void asksPermissionsOneAtATimeThenSendsWithoutFix() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.VIBRATE);
        HomeActivity home = signIn("9876543210", "IX1001");
        View sos = home.findViewById(R.id.btnSOS);
        // The order the presses are expected to ask in: SMS first, then fine location, then
        // vibrate.
        String[] asked = {Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.VIBRATE};
        for (String permission : asked) {
            sos.performClick();
            String[] requested = shadowOf(home).getLastRequestedPermission().requestedPermissions;
            // Each press asks for one permission; granting it lets the next press reach the next
            // one.
            assertEquals(1, requested.length);
            assertEquals(permission, requested[0]);
            // No text goes out while any permission is still missing.
            assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }

        // All granted, GPS off: the text goes with no position.
        shadowOf((LocationManager) home.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        sos.performClick();
        assertEquals("SOS By Ravi Kumar from Ixretec\nlat: 0.0\nlng: 0.0\n",
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
