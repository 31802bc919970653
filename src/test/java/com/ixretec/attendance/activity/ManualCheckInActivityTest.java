/*
 * Checks ManualCheckInActivity's map of a site against the user's fix. It covers the site marker,
 * a 200 m circle coloured green inside the radius and red outside, the distance text, and a
 * warning while no fix has arrived. One test starts from the supervisor dashboard's check-location
 * button, the other with a hand-built CioMasterVO in the "customer_site_obj" extra.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.ixretec.attendance.R;
import com.ixretec.attendance.vo.CioMasterVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ManualCheckInActivityTest extends SupervisorTestBase {

    static GoogleMap map(ManualCheckInActivity check) {
        // A one-element array holds the map because the callback lambda cannot assign a local; the
        // map arrives asynchronously, hence the wait.
        GoogleMap[] map = new GoogleMap[1];
        check.mapViewCheckIn.getMapAsync(m -> map[0] = m);
        waitFor("map", () -> map[0] != null);
        return map[0];
    }

    static String shown(ManualCheckInActivity check, int id) {
        return ((TextView) check.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a colour resource to its ARGB value for comparison with the circle and text
     * colours.
     */
    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void showsTheSiteGreenWhenInsideItsRadius() {
        HomeActivity home = signInSupervisor(false);
        home.findViewById(R.id.checkLocation).performClick();
        ManualCheckInActivity check = Robolectric.buildActivity(ManualCheckInActivity.class,
                started(ManualCheckInActivity.class)).setup().get();
        // 0.0005 degrees of latitude is about 55 m north (one degree is about 111 km). That is
        // inside the 200 m radius, and the distance check below expects between 50 and 60.
        setLocation(SITE_LAT + 0.0005, SITE_LNG);
        GoogleMap map = map(check);
        waitFor("circle coloured", () -> map.getCircles().size() == 1 && map.getCircles().get(0).getFillColor() == color(R.color.transparent_green));
        Marker marker = map.getMarkers().get(0);
        assertEquals(SITE_LAT, marker.getPosition().latitude, 1e-9);
        assertEquals(SITE_LNG, marker.getPosition().longitude, 1e-9);
        Circle circle = map.getCircles().get(0);
        assertEquals(200.0, circle.getRadius(), 1e-9);
        assertEquals(color(R.color.green), circle.getStrokeColor());
        assertEquals("Ixretec HQ Gurugram", shown(check, R.id.tvSelectCustomer));
        assertEquals("Accuracy: 10.0 m", shown(check, R.id.tvAccuracy));
        String distance = shown(check, R.id.tvSiteUserDistance);
        // The distance text ends in a number after the colon.
        double metres = Double.parseDouble(distance.substring(distance.indexOf(':') + 1).trim());
        assertTrue(distance, metres > 50 && metres < 60);
        assertEquals(View.GONE, check.findViewById(R.id.tvLocationWarning).getVisibility());
    }

    @Test
    public void warnsWithoutAFixAndShowsRedOutsideTheRadius() {
        CioMasterVO site = new CioMasterVO();
        site.setGeofence_id("101");
        site.setGeofence_name("Ixretec HQ Gurugram");
        site.setLatitude(String.valueOf(SITE_LAT));
        site.setLongitude(String.valueOf(SITE_LNG));
        site.setRadius("200");
        ManualCheckInActivity check = Robolectric.buildActivity(ManualCheckInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManualCheckInActivity.class).putExtra("customer_site_obj", site)).setup().get();
        GoogleMap map = map(check);
        // With no fix yet, the warning shows and the distance stays empty.
        assertEquals(View.VISIBLE, check.findViewById(R.id.tvLocationWarning).getVisibility());
        assertEquals("", shown(check, R.id.tvSiteUserDistance));

        // 0.01 degrees north is about 1.1 km, well outside the radius, so the distance must exceed
        // 1000.
        fix(SITE_LAT + 0.01, SITE_LNG, 10f);
        waitFor("circle coloured", () -> map.getCircles().get(0).getFillColor() == color(R.color.transparent_red));
        assertEquals(color(R.color.red), map.getCircles().get(0).getStrokeColor());
        TextView distance = check.findViewById(R.id.tvSiteUserDistance);
        // The distance text turns red along with the circle.
        assertEquals(color(R.color.red), distance.getCurrentTextColor());
        String text = distance.getText().toString();
        assertTrue(text, Double.parseDouble(text.substring(text.indexOf(':') + 1).trim()) > 1000);
        assertEquals(View.GONE, check.findViewById(R.id.tvLocationWarning).getVisibility());
    }
}
