package com.ixretec.attendance.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.vo.UserLocationVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SaveStaffLocationTest extends AppTestBase {

    /**
     * The next service start the app asked for that the manifest resolves to the given class, as
     * Android resolves it (an intent naming an unregistered component reaches nothing); null if none.
     */
    public static Intent startedIntent(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info != null && service.getName().equals(info.serviceInfo.name)) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the staff-location saves the app asked for until the table holds count rows; rows oldest first. */
    public static List<UserLocationVO> runStaffLocationSaves(int count) {
        waitFor(count + " staff locations", () -> {
            Intent intent = startedIntent(SaveStaffLocation.class);
            if (intent != null) {
                Robolectric.buildService(SaveStaffLocation.class, intent).create().startCommand(0, 1);
            }
            return UserLocationVO.count(UserLocationVO.class) >= count;
        });
        return UserLocationVO.listAll(UserLocationVO.class);
    }

    /** The intent the app's senders build for a fix. */
    private static Intent fix(double lat, double lng, float accuracy, float speed, String site) {
        Intent intent = new Intent("com.ixretec.connect.ACTION_SAVE_STAFF_LOCATION")
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SaveStaffLocation.class))
                .putExtra("latitude", lat).putExtra("longitude", lng)
                .putExtra("accuracy", accuracy).putExtra("locationprovider", speed);
        return site == null ? intent : intent.putExtra("name", site);
    }

    private static UserLocationVO save(Intent intent) {
        RuntimeEnvironment.getApplication().startForegroundService(intent);
        long before = UserLocationVO.count(UserLocationVO.class);
        List<UserLocationVO> rows = runStaffLocationSaves((int) before + 1);
        return rows.get(rows.size() - 1);
    }

    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @Test
    public void stepsAndDailyTotalsAddUpFromThePreviousRow() {
        // First fix of the day: zero step and totals, whatever is stored from earlier days.
        UserLocationVO yesterday = new UserLocationVO(RuntimeEnvironment.getApplication());
        yesterday.setLatitude("12.9352");
        yesterday.setLongitude("77.6245");
        yesterday.setTotaldistance("40.0");
        yesterday.setTotaltimeconsumed("300");
        yesterday.setTime(minutesAgo(24 * 60));
        yesterday.save();
        UserLocationVO.executeQuery("update UserLocation set INSERTDATE = ?", String.valueOf(System.currentTimeMillis() - 86400000L * 2));
        UserLocationVO first = save(fix(SITE_LAT, SITE_LNG, 12f, 1.5f, "Ixretec HQ Gurugram"));
        assertEquals("0.0", first.getDistance());
        assertEquals("0.0", first.getTotaldistance());
        assertEquals("0", first.getTotaltimeconsumed());
        assertEquals("Ixretec HQ Gurugram", first.getsite());
        assertEquals("12.0", first.getAccuracy());
        assertEquals(1.5f, first.getlocationprovider(), 0f);
        assertEquals("N", first.getIsSync());

        // 15 minutes and 0.01 degree (1.11 km) later: the step, and the totals grow by it.
        first.setTime(minutesAgo(15));
        first.save();
        UserLocationVO second = save(fix(SITE_LAT + 0.01, SITE_LNG, 8f, 0f, null));
        assertEquals("1.11", second.getDistance());
        assertEquals("1.11", second.getTotaldistance());
        assertEquals("15", second.getTimeconsumed());
        assertEquals("15", second.getTotaltimeconsumed());
        assertEquals("", second.getsite());

        // A fix at 0,0 (none) measures no step from the stored point.
        UserLocationVO none = save(fix(0, 0, 0f, 0f, null));
        assertEquals("0.0", none.getDistance());
        assertEquals("1.11", none.getTotaldistance());
    }
}
