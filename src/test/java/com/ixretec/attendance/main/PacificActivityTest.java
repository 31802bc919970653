/*
 * Tests two HomeActivity actions on stored attendance data. checkOutAndPunchOut closes open
 * check-ins: one from an earlier day at 23:59 of that day, a recent one at the current minute.
 * clearAllData empties the user tables and preferences but leaves the schema usable, so the next
 * launch starts signed out. DAY and MINUTE produce timestamps in the app's "05-Jan-2024 10:00"
 * style so stored in-times can be set and compared. enter builds the geofence entry broadcast and
 * is public for reuse.
 */
package com.ixretec.attendance.main;

import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.fragment.LanguageFragment;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.ShiftTiming;
import com.ixretec.attendance.vo.UserMasterVO;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PacificActivityTest extends AppTestBase {

    /**
     * Locale.ENGLISH keeps month abbreviations such as Jan regardless of the JVM's default locale.
     * These shared formatters are only used from the test thread.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    private static final SimpleDateFormat MINUTE = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void checkOutClosesAStaleCheckInAtTheEndOfItsDayAndARecentOneNow() throws Exception {
        // No sign-in first; the broadcasts carry login Y themselves.
        HomeActivity home = launchHome().get();
        // The geofence recorder opens check-ins at both sites.
        deliver(home, enter("101", "Ixretec HQ Gurugram"));
        deliver(home, enter("102", "Cyber Park Gate 2"));
        List<AttendanceHistoryVO> open = AttendanceHistoryVO.find(AttendanceHistoryVO.class, "source=?", "CHECK-IN");
        assertEquals(2, open.size());
        // One was left open since 09:30 two days ago, the other since midnight today.
        String startDay = DAY.format(new Date(System.currentTimeMillis() - 48 * HOUR));
        AttendanceHistoryVO stale = open.get(0), recent = open.get(1);
        stale.setInTime(startDay + " 09:30");
        // Marked synced, so the expected N afterwards shows that the check-out flags the row for
        // upload again.
        stale.setIsSync("Y");
        stale.save();
        recent.setInTime(DAY.format(new Date()) + " 00:00");
        recent.save();

        // The check-out can cross a minute boundary, so the minutes before and after are both
        // accepted as the recent row's out-time.
        String before = MINUTE.format(new Date());
        home.checkOutAndPunchOut();
        String after = MINUTE.format(new Date());

        stale = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, stale.getId());
        // The stale row is closed at 23:59 of its own day: 09:30 to 23:59 is 14 hr, 29 min.
        assertEquals(startDay + " 23:59", stale.getOutTime());
        assertEquals("14 hr, 29 min", stale.getTotalTime());
        assertEquals("N", stale.getIsSync());
        recent = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, recent.getId());
        assertTrue(recent.getOutTime(), recent.getOutTime().equals(before) || recent.getOutTime().equals(after));
    }

    @Test
    public void clearAllDataLeavesEmptyTablesAndNoPrefs() {
        HomeActivity home = signIn("9876543210", "IX1001");
        DataUtil.saveDataforServer(home, SITE_LAT, SITE_LNG, "", "PUNCH-IN", "101", "", null, "", "", "3");

        home.clearAllData();
        // Cleared preferences give an empty user id rather than the signed-in 1001.
        assertEquals("", new SharedPreference(home).getUserId());
        assertEquals(0, UserMasterVO.count(UserMasterVO.class));
        assertEquals(0, CioMasterVO.count(CioMasterVO.class));
        assertEquals(0, ShiftTiming.count(ShiftTiming.class));
        assertEquals(0, ReferenceMasterVO.count(ReferenceMasterVO.class));
        assertEquals(0, AttendanceHistoryVO.count(AttendanceHistoryVO.class));
        // The tables are back, empty, and the next start is signed out.
        DataUtil.saveDataforServer(home, SITE_LAT, SITE_LNG, "", "PUNCH-IN", "101", "", null, "", "", "3");
        // Saving a row again succeeds, which shows the attendance table still exists after the
        // clear.
        assertEquals(1, AttendanceHistoryVO.count(AttendanceHistoryVO.class));
        HomeActivity next = launchHome().get();
        waitFor("language screen", () -> shown(next) instanceof LanguageFragment);
    }

    /** The geofence recorder's broadcast for the phone entering a site. */
    public static Intent enter(String geoId, String name) {
        // setPackage limits delivery to this app's receivers; the extras are those
        // CioNotificationTest's geofence helper also sends.
        return new Intent("com.ixretec.connect.ACTION_RECEIVE_GEOFENCE").setPackage("com.ixretec.attendance")
                .putExtra("event", "Enter Into").putExtra("name", name).putExtra("geoId", geoId)
                .putExtra("latitude", SITE_LAT).putExtra("longitude", SITE_LNG).putExtra("login", "Y");
    }
}
