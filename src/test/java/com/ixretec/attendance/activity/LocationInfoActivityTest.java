/*
 * Tests LocationInfoActivity, reached from the calendar tab's GPS menu or started directly,
 * against a shadowed LocationManager. With permission and GPS on, a fix at the site shows
 * coordinates, accuracy and a real fix time, and both enabling buttons are disabled. With GPS off
 * and permissions denied, the screen shows -1 coordinates and enables both buttons. It then asks
 * for fine location, then background location, then the location settings, and after Refresh with
 * GPS on it shows the fix.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LocationInfoActivityTest extends SupervisorTestBase {

    static String shown(LocationInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFixAndLocationStateFromTheCalendarMenu() {
        HomeActivity home = signInSupervisor(false);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab index 1 is the calendar page, whose menu holds the GPS action.
        tabs.getTabAt(1).select();
        waitFor("calendar page", () -> home.findViewById(R.id.calendarView) != null);
        // The menu item starts the screen; started(...) picks up that intent so it is built with
        // what the app sent.
        shadowOf(home).clickMenuItem(R.id.action_gps);
        LocationInfoActivity info = Robolectric.buildActivity(LocationInfoActivity.class,
                started(LocationInfoActivity.class)).setup().get();
        setLocation(SITE_LAT, SITE_LNG);
        waitFor("fix shown", () -> shown(info, R.id.tvUserLocation).equals("Your location: 28.4595, 77.0266"));
        assertEquals("Ravi Kumar\n(9876543210)", shown(info, R.id.userdetail));
        assertEquals("Accuracy: 10.0 m", shown(info, R.id.tvAccuracy));
        // Rejects a time formatted from epoch zero, whose year depends on the time zone; the time
        // must come from the fix.
        assertFalse(shown(info, R.id.tvLocationTime).matches(".*19(69|70).*"));
        assertEquals("GPS enabled: Yes", shown(info, R.id.tvGPSEnabled));
        waitFor("providers", () -> shown(info, R.id.tvProvidersEnabled).equals("Location providers: ON"));
        assertEquals("Location permission: ON", shown(info, R.id.tvLocationPermissions));
        // Both buttons are disabled when GPS and permission are already on.
        assertFalse(info.findViewById(R.id.tvGPSBtn).isEnabled());
        assertFalse(info.findViewById(R.id.tvPermissionBtn).isEnabled());
    }

    @Test
    public void offersGpsAndPermissionsWhenOffThenRefreshes() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off and both permissions denied before the screen is built, so its first
        // state is the "off" one.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationInfoActivity info = Robolectric.buildActivity(LocationInfoActivity.class,
                new Intent(app, LocationInfoActivity.class)).setup().get();
        // The provider line is filled in asynchronously, so wait for it before reading the rest.
        waitFor("GPS state", () -> shown(info, R.id.tvProvidersEnabled).startsWith("Location providers"));
        assertEquals(info.getString(R.string.gps_on_alert), ShadowToast.getTextOfLatestToast());
        assertEquals("Your location: -1.0, -1.0", shown(info, R.id.tvUserLocation));
        assertEquals("GPS enabled: No", shown(info, R.id.tvGPSEnabled));
        assertEquals("Location permission: OFF", shown(info, R.id.tvLocationPermissions));
        assertTrue(info.findViewById(R.id.tvGPSBtn).isEnabled());
        assertTrue(info.findViewById(R.id.tvPermissionBtn).isEnabled());

        // Fine location is asked for first, background location once fine is granted.
        info.findViewById(R.id.tvPermissionBtn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // Each permission is asked for under its own request code, and the test pins both codes.
        assertEquals(1895, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // Once fine location is granted, the same button moves on to background location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        info.findViewById(R.id.tvPermissionBtn).performClick();
        asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(1896, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, asked.requestedPermissions);

        // The GPS button asks to turn location on; once it is, Refresh shows the fix.
        info.findViewById(R.id.tvGPSBtn).performClick();
        // The GPS button asks for location settings through an IntentSender request, not a plain
        // activity start.
        waitFor("location settings asked", () -> shadowOf(info).getLastIntentSenderRequest() != null);
        assertEquals(999, shadowOf(info).getLastIntentSenderRequest().requestCode);
        // Turning the provider on stands for the user accepting; Refresh then re-reads the state.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        info.findViewById(R.id.tvRefreshBtn).performClick();
        setLocation(SITE_LAT, SITE_LNG);
        waitFor("fix shown", () -> shown(info, R.id.tvUserLocation).equals("Your location: 28.4595, 77.0266"));
        assertEquals("GPS enabled: Yes", shown(info, R.id.tvGPSEnabled));
        assertEquals("Location permission: ON", shown(info, R.id.tvLocationPermissions));
        assertFalse(info.findViewById(R.id.tvGPSBtn).isEnabled());
    }
}
