/*
 * Tests LocationHelper's one-shot position request. getCurrentLocation returns 1 when it starts
 * listening, -1 with location off and -2 without fine-location permission. Once a report is good
 * enough, the callback receives it. The helper at the end simulates a GPS report at the site and
 * idles the main looper so LocationHelper handles it, and results are collected in a list so tests
 * can count callbacks.
 */
package com.ixretec.attendance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The one-shot fix the dashboard asks for before a punch. */
public class LocationHelperTest extends AppTestBase {

    private HomeActivity home;
    private ShadowLocationManager gps;
    /**
     * Every callback result is appended, including null, so the list's size counts the calls.
     */
    private final List<LocationResult> results = new ArrayList<>();
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            results.add(locationResult);
        }
    };

    @Before
    public void phoneWithLocationOn() {
        // Each test starts from an open home screen with location turned on.
        home = launchHome().get();
        gps = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
    }

    @Test
    public void aPreciseFixComesAtOnceACoarseOneAfterTwoMoreTries() {
        // 1 means the request was started.
        assertEquals(1, new LocationHelper(home, callback).getCurrentLocation());
        fix(10f, false);
        // A report with 10 m accuracy is accepted on the first try.
        assertEquals(10f, results.get(0).getLastLocation().getAccuracy(), 0f);

        // Cleared so that only the second helper's results are counted.
        results.clear();
        new LocationHelper(home, callback).getCurrentLocation();
        fix(500f, false);
        fix(500f, false);
        // After two 500 m reports, the helper says it is waiting for a better one and delivers
        // nothing.
        assertEquals("Fetching more accurate location", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        fix(500f, false);
        assertEquals(1, results.size());
        // The third coarse report is delivered as it stands.
        assertEquals(500f, results.get(0).getLastLocation().getAccuracy(), 0f);
    }

    @Test
    public void aMockFixGivesNullAndGpsOffOrNoPermissionAsksForNothing() {
        new LocationHelper(home, callback).getCurrentLocation();
        fix(10f, true);
        assertEquals(1, results.size());
        // A mock report gives the callback null instead of a location.
        assertNull(results.get(0));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertTrue(message.getText().toString().startsWith("Mock location detected!"));

        gps.setLocationEnabled(false);
        // -1 when location is turned off.
        assertEquals(-1, new LocationHelper(home, callback).getCurrentLocation());
        gps.setLocationEnabled(true);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // -2 when fine location permission is denied.
        assertEquals(-2, new LocationHelper(home, callback).getCurrentLocation());
    }

    /** The GPS reports a fix at the site. */
    private void fix(float accuracy, boolean mock) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(SITE_LAT);
        l.setLongitude(SITE_LNG);
        l.setAccuracy(accuracy);
        // setMock marks the report as coming from a mock provider.
        l.setMock(mock);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(l);
        // idle runs the main-looper work that hands the report to LocationHelper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
