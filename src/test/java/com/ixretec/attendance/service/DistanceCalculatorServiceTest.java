/*
 * Tests the tour tracker, which turns GPS reports into a tour's distance, fare, elapsed time and
 * saved points. startTour saves a reference row and a tour row, then starts the service with the
 * tour's id. fixAfterInterval simulates a GPS report and advances the looper 30 minutes so the
 * service's periodic report runs. Destroying the service closes the tour, so the stop flag and end
 * position are checked only after destroy, and the @After method destroys any service still
 * running.
 */
package com.ixretec.attendance.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.TourDetailVO;
import com.ixretec.attendance.vo.TourMasterVO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

public class DistanceCalculatorServiceTest extends AppTestBase {

    /**
     * 0.01 degree of latitude is about 1.11 km, which the tour totals round to 1.1.
     */
    private static final double GATE_LAT = SITE_LAT + 0.01; // 1.11 km north of the site

    private ServiceController<DistanceCalculatorService> service;
    /**
     * Row id of the tour created by startTour; tour() reloads that row for each assertion so it
     * shows what the service has saved.
     */
    private long tourId;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * The tour row the tour screen creates before it starts the tracker; the signed-in user holds
     * the login's reference tour_save (save every 5 min).
     */
    private void startTour(String transport, Intent extras) {
        // Saves the tour_save reference with value 5 in the tour category, parsed from JSON so the
        // field names match the stored columns.
        new Gson().fromJson("{\"ref_key\":\"tour_save\",\"value\":\"5\",\"category\":\"tour\"}", ReferenceMasterVO.class).save();
        TourMasterVO tour = new TourMasterVO(RuntimeEnvironment.getApplication());
        tour.setTransportationType(transport);
        // With a fare of 8 per km, the expected fare is distance times 8, for example 1.1 km gives
        // 8.8.
        tour.setFarePerKM("8");
        tourId = tour.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistanceCalculatorService.class)
                .putExtras(extras).putExtra("tourId", tourId);
        service = Robolectric.buildService(DistanceCalculatorService.class, intent).create().startCommand(0, 1);
    }

    private TourMasterVO tour() {
        return TourMasterVO.findById(TourMasterVO.class, tourId);
    }

    private static long points() {
        return TourDetailVO.count(TourDetailVO.class);
    }

    /** The phone reports a fix of the given accuracy, then the tracker's 30-minute report comes. */
    private static void fixAfterInterval(double lat, double lng, float accuracy) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        // Both wall time and elapsed realtime are set, so the location looks current to code that
        // checks either clock.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        // The 30-minute idle lets the service's timer consume the simulated report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
    }

    @Test
    public void tourAddsUpDistanceAndFareAndSavesItsPoints() {
        startTour("Bike", new Intent());
        fixAfterInterval(SITE_LAT, SITE_LNG, 10f);
        // The start latitude comes from the first accepted report and is stored as the double's
        // text.
        waitFor("tour start", () -> String.valueOf(SITE_LAT).equals(tour().getStartLattitude()));
        fixAfterInterval(GATE_LAT, SITE_LNG, 10f);
        waitFor("points saved", () -> points() == 2);
        assertEquals("1.1", tour().getTotalDistance());
        // 1.1 km at 8 per km gives 8.8.
        assertEquals("8.8", tour().getTotalFare());
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        // Notification id 101 shows the running distance, and its text is expected to begin with
        // the kilometre total.
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("1.1 Km after"));

        // Destroying the service ends the tour: the row is marked stopped, with the last accepted
        // position as its end.
        service.destroy();
        service = null;
        assertEquals("Y", tour().getIsStopped());
        assertEquals(String.valueOf(GATE_LAT), tour().getEndLattitude());
        // Stopping saves no further point, so the count stays at 2.
        assertEquals(2, points());
    }

    @Test
    public void coarseFixesAreSkippedAndPublicTransportHasNoFare() {
        startTour("Public Transportation", new Intent());
        fixAfterInterval(SITE_LAT, SITE_LNG, 10f);
        waitFor("tour start", () -> tour().getStartLattitude() != null);
        // A report with 80 m accuracy half a degree away (about 55 km) is expected to be skipped;
        // if it counted, the total could not be 1.1.
        fixAfterInterval(SITE_LAT + 0.5, SITE_LNG, 80f);
        fixAfterInterval(GATE_LAT, SITE_LNG, 10f);
        waitFor("points saved", () -> points() == 2);
        service.destroy();
        service = null;
        assertEquals("1.1", tour().getTotalDistance());
        // For this transport, staff km equals the total distance of 1.1.
        assertEquals("1.1", tour().getStaffKm());
        // Public transportation gets no fare, so the fare field stays null.
        assertNull(tour().getTotalFare());
    }

    @Test
    public void tourOverThreeHoursKeepsThreeHoursAndAtMost150Km() {
        // Resumes with 200000 m already covered and a start time four hours ago in seconds, so the
        // stop sees both limits exceeded.
        startTour("Bike", new Intent().putExtra("totalDistanceCovered", 200000f)
                .putExtra("totalElapsedTime", System.currentTimeMillis() / 1000 - 4 * 3600));
        service.destroy();
        service = null;
        // Four hours is capped at three, and the text ends with a trailing space.
        assertEquals("3 hr 0 min 0 sec ", tour().getTotalTime());
        // 200 km is capped at 150 km, which at 8 per km gives a fare of 1200.0.
        assertEquals("150.0", tour().getTotalDistance());
        assertEquals("1200.0", tour().getTotalFare());
    }
}
