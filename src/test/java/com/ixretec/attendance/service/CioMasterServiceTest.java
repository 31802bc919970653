/*
 * Tests the background location tracker that runs while a punch-in is open. One test makes a real
 * punch-in through the home screen. It then relaunches the app, which should start the tracker
 * with a 30-minute interval, and advances the main looper so the tracker's timer fires and the
 * staff-location saves run. Shared helpers count punch-in history rows and move the looper clock
 * forward. The service controller is destroyed after each test so a running timer cannot carry
 * into the next one.
 */
package com.ixretec.attendance.service;

import static com.ixretec.attendance.receiver.SaveStaffLocationTest.runStaffLocationSaves;
import static com.ixretec.attendance.receiver.SaveStaffLocationTest.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.UserLocationVO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

public class CioMasterServiceTest extends AppTestBase {

    /**
     * Set only by tests that build the service; it stays null otherwise, so stopService skips
     * destroy.
     */
    private ServiceController<CioMasterService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    private static long punchIns() {
        // Counts attendance history rows whose source column is PUNCH-IN; the punch test waits
        // until this reaches 1.
        return AttendanceHistoryVO.count(AttendanceHistoryVO.class, "source = ?", new String[]{"PUNCH-IN"});
    }

    /** Time passes for the location service's timer. */
    private static void minutesPass(int minutes) {
        // Idling the main looper for the duration runs every delayed message due in that span, so
        // the service timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void punchedInPhoneSavesWhereItIsEveryInterval() {
        // Location mode "high accuracy", which the punch's location check asks for.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        HomeActivity home = signIn("9876543210", "IX1001");
        // The punch finishes only once a location arrives, so the wait below keeps setting the
        // site position until a punch-in row exists.
        home.findViewById(R.id.tvEnter).performClick();
        waitFor("punch-in", () -> {
            setLocation(SITE_LAT, SITE_LNG);
            return punchIns() == 1;
        });
        // The app opened again while punched in starts the tracker at the user's refresh interval (30 min).
        launchHome();
        // The start decision is made when home opens, so the intent is looked up after the
        // relaunch; null here means the tracker was not started.
        Intent start = startedIntent(CioMasterService.class);
        assertNotNull("location service started", start);
        // 30 minutes times 60000 ms per minute is 1800000 ms.
        assertEquals(30 * 60000L, start.getLongExtra("receive_location_interval", 0));
        // The service is built from the same intent the app started, so it reads the same interval
        // extra.
        service = Robolectric.buildService(CioMasterService.class, start).create().startCommand(0, 1);

        setLocation(SITE_LAT, SITE_LNG);
        minutesPass(30);
        // Each 30-minute step should add exactly one saved location; the argument is the row count
        // expected so far.
        runStaffLocationSaves(1);
        // Moving 0.01 degree of latitude north is about 1.11 km, because one degree of latitude
        // spans roughly 111 km.
        setLocation(SITE_LAT + 0.01, SITE_LNG);
        minutesPass(30);
        List<UserLocationVO> rows = runStaffLocationSaves(2);

        assertEquals(String.valueOf(SITE_LAT), rows.get(0).getLatitude());
        // The first row has no earlier point, so its distance is expected to be 0.0.
        assertEquals("0.0", rows.get(0).getDistance());
        assertEquals(String.valueOf(SITE_LAT + 0.01), rows.get(1).getLatitude());
        assertEquals("1.11", rows.get(1).getDistance());
        // The total after two rows is 0.0 plus 1.11, so it equals the second row's own distance.
        assertEquals("1.11", rows.get(1).getTotaldistance());
        assertNotNull(rows.get(1).getTime());
    }

    @Test
    public void tracksOnlyWhileTheNewestPunchInIsOpen() {
        signIn("9876543210", "IX1001");
        // Right after sign-in there is no punch-in row, so no tracker start is expected.
        assertNull("not punched in", startedIntent(CioMasterService.class));
        // A PUNCH-IN row that also has an out time is a closed punch, and home must treat it as
        // punched out.
        AttendanceHistoryVO punchedOut = new AttendanceHistoryVO(RuntimeEnvironment.getApplication());
        punchedOut.setSource("PUNCH-IN");
        punchedOut.setInTime("01-Jan-2025 09:00");
        punchedOut.setOutTime("01-Jan-2025 18:00");
        punchedOut.save();
        launchHome();
        assertNull("punched out", startedIntent(CioMasterService.class));
    }

    @Test
    public void intervalWithoutAFixSavesMinusOne() {
        // Built directly with no location ever set, so the timer fires with no position available.
        service = Robolectric.buildService(CioMasterService.class,
                new Intent(RuntimeEnvironment.getApplication(), CioMasterService.class)).create().startCommand(0, 1);
        minutesPass(30);
        UserLocationVO row = runStaffLocationSaves(1).get(0);
        // With no position, the saved row holds -1 for both coordinates, stored as the text -1.0.
        assertEquals("-1.0", row.getLatitude());
        assertEquals("-1.0", row.getLongitude());
    }
}
