/*
 * Tests MethodUtils.fillAttendanceDataInCalender, which requests the user's attendance for the
 * month and marks each day on a calendar view. The first test adds a leave day today at a second
 * site and signs in. It then fills a calendar added to the home screen and compares each day's
 * icon with the server's rows. The second test uses an unknown user id and expects the failure as
 * a toast, with the calendar left unmarked.
 */
package com.ixretec.attendance.utils;

import static com.ixretec.attendance.fragment.HistoryFixtures.NONE;
import static com.ixretec.attendance.fragment.HistoryFixtures.addDay;
import static com.ixretec.attendance.fragment.HistoryFixtures.iconOn;
import static com.ixretec.attendance.fragment.HistoryFixtures.requests;
import static com.ixretec.attendance.fragment.HistoryFixtures.serverDays;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** MethodUtils.fillAttendanceDataInCalender, a calendar filled with this month's days from the server. */
public class MethodUtilsCalendarTest extends AppTestBase {

    /**
     * Key the stub logs for the attendance history call; counting it shows the fill made exactly
     * one request.
     */
    private static final String ATTENDANCE_HISTORY = "GET attendance.example/attendance/index.php/api/guardapi/Attendance attendance_version2";
    /**
     * Maps each attendance type to the day icon expected for it.
     */
    private static final Map<String, Integer> COLOUR = Map.of("P", R.drawable.circle_green, "W", R.drawable.circle_yellow,
            "L", R.drawable.circle_orange, "A", R.drawable.circle_red_absent);

    @Test
    public void fillsACalendarWithThisMonthsDaysAtEverySite() {
        LocalDate today = LocalDate.now();
        // The leave day is at site 102, so the test checks that days from other sites are marked
        // too.
        addDay("1001", "102", today, "L");
        HomeActivity home = signIn("9876543210", "IX1001");
        CalendarView calendar = new CalendarView(home);
        home.addContentView(calendar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        MethodUtils.fillAttendanceDataInCalender(home, home, calendar, new SharedPreference(home).getUserId());
        // The orange icon on today signals that the asynchronous fill has finished.
        waitFor("today's leave", () -> iconOn(calendar, today) == R.drawable.circle_orange);
        assertEquals(1, requests(ATTENDANCE_HISTORY));
        // Walks from the first to the last day of the current month.
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            String day = d.toString();
            List<JsonObject> rows = serverDays("1001", null).stream()
                    .filter(a -> a.get("date").getAsString().equals(day)).collect(Collectors.toList());
            // A day with no server row is absent before today and unmarked from today on;
            // otherwise the row's type picks the colour, for example P gives green.
            int expected = rows.isEmpty() ? (d.isBefore(today) ? R.drawable.circle_red_absent : NONE)
                    : COLOUR.get(rows.get(0).get("attendance_type").getAsString());
            assertEquals(day, expected, iconOn(calendar, d));
        }
    }

    @Test
    public void anErrorReplyIsTold() {
        HomeActivity home = launchHome().get();
        CalendarView calendar = new CalendarView(home);
        home.addContentView(calendar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // User id 9999 has no data, so the server answers 404.
        MethodUtils.fillAttendanceDataInCalender(home, home, calendar, "9999");
        waitFor("the failure", () -> "Request failed: 404".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the first of the month has no mark.
        assertEquals(NONE, iconOn(calendar, LocalDate.now().withDayOfMonth(1)));
    }
}
