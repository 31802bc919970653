/*
 * Robolectric tests for the dashboard's calendar page, reached by pressing the right arrow once.
 * The tests seed days on the stub server with addDay, then read each date's icon with iconOn.
 * Present, weekly-off, leave and absent days are expected as green, yellow, orange and red
 * circles. Past days with no record show as absent, and future days show nothing. The site spinner
 * narrows the coloured days. Request counts show that a future month asks nothing and that coming
 * back to the current month asks again. A reply that fails leaves the calendar blank.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.fragment.HistoryFixtures.NONE;
import static com.ixretec.attendance.fragment.HistoryFixtures.addDay;
import static com.ixretec.attendance.fragment.HistoryFixtures.iconOn;
import static com.ixretec.attendance.fragment.HistoryFixtures.monthOf;
import static com.ixretec.attendance.fragment.HistoryFixtures.page;
import static com.ixretec.attendance.fragment.HistoryFixtures.requests;
import static com.ixretec.attendance.fragment.HistoryFixtures.serverDays;
import static com.ixretec.attendance.fragment.HistoryFixtures.settled;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.applandeo.materialcalendarview.CalendarView;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

public class AttendanceHistoryCalendarFragmentTest extends AppTestBase {

    /**
     * The drawables expected as day icons, one for each attendance kind.
     */
    private static final int GREEN = R.drawable.circle_green, YELLOW = R.drawable.circle_yellow,
            ORANGE = R.drawable.circle_orange, RED = R.drawable.circle_red_absent;
    /**
     * Counting key for the history request that the calendar sends.
     */
    private static final String ATTENDANCE_HISTORY = "GET attendance.example/app_attendance/index.php/api/guardapi/Attendance attendance_version2";
    /**
     * These buttons belong to the calendar library, so their ids come from its R class.
     */
    private static final int PREVIOUS = com.applandeo.materialcalendarview.R.id.previousButton,
            FORWARD = com.applandeo.materialcalendarview.R.id.forwardButton;

    @Test
    public void showsLastMonthsDaysInTheirColoursForTheChosenSite() {
        // Starting from the first of last month means days 3 to 12 exist whatever month it is.
        LocalDate month = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        addDay("1001", "101", month.withDayOfMonth(3), "P");
        addDay("1001", "101", month.withDayOfMonth(4), "W");
        addDay("1001", "101", month.withDayOfMonth(5), "L");
        addDay("1001", "101", month.withDayOfMonth(6), "A");
        addDay("1001", "102", month.withDayOfMonth(12), "P");
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.iv_right).performClick();
        View page = page(home, AttendanceHistoryCalendarFragment.class);
        CalendarView calendar = page.findViewById(R.id.calendarView);

        // The calendar opens on the current month, and one press of previous shows last month.
        calendar.findViewById(PREVIOUS).performClick();
        waitFor("last month's punches", () -> iconOn(calendar, month.withDayOfMonth(3)) == GREEN);
        assertEquals(YELLOW, iconOn(calendar, month.withDayOfMonth(4)));
        assertEquals(ORANGE, iconOn(calendar, month.withDayOfMonth(5)));
        assertEquals(RED, iconOn(calendar, month.withDayOfMonth(6)));
        // Day 7 was not seeded and lies in the past, so it counts as absent.
        assertEquals(RED, iconOn(calendar, month.withDayOfMonth(7)));
        // the dashboard's site (HQ) is preselected: the punch at the other site is not its day
        assertEquals(RED, iconOn(calendar, month.withDayOfMonth(12)));

        ((Spinner) page.findViewById(R.id.spinSite)).setSelection(0, false);
        waitFor("all sites", () -> iconOn(calendar, month.withDayOfMonth(12)) == GREEN);
    }

    @Test
    public void marksOnlyPastDaysAbsentAndAsksNothingForFutureMonths() {
        LocalDate today = LocalDate.now();
        // Today is seeded as weekly off, so a yellow icon today shows that the current month has
        // loaded.
        addDay("1001", "101", today, "W");
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.iv_right).performClick();
        CalendarView calendar = page(home, AttendanceHistoryCalendarFragment.class).findViewById(R.id.calendarView);
        waitFor("this month", () -> iconOn(calendar, today) == YELLOW);
        // Every earlier day this month that has no site-101 record on the server must be red. Days
        // that do have a record are not checked here.
        for (LocalDate d = today.withDayOfMonth(1); d.isBefore(today); d = d.plusDays(1)) {
            LocalDate day = d;
            if (serverDays("1001", "101").stream().noneMatch(a -> a.get("date").getAsString().equals(day.toString()))) {
                assertEquals(d.toString(), RED, iconOn(calendar, d));
            }
        }
        // Days after today in this month carry no icon at all.
        for (LocalDate d = today.plusDays(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            assertEquals(d.toString(), NONE, iconOn(calendar, d));
        }

        // The baseline count is taken after pending work settles, so the final delta counts only
        // requests made after this point.
        settled();
        int asked = requests(ATTENDANCE_HISTORY);
        calendar.findViewById(FORWARD).performClick();
        LocalDate next = today.plusMonths(1).withDayOfMonth(1);
        // monthOf turns the page date into the first of its month. The test waits until that
        // equals the first of next month.
        waitFor("next month's page", () -> monthOf(calendar.getCurrentPageDate().getTime()).equals(next));
        // No day of a month in the future gets an icon.
        for (LocalDate d = next; d.getMonth() == next.getMonth(); d = d.plusDays(1)) {
            assertEquals(d.toString(), NONE, iconOn(calendar, d));
        }
        // back in this month the days are asked for again (the app's requests run one after another)
        synchronized (StubServer.data()) {
            // Today's record is changed to leave on the server. An orange icon after going back
            // therefore proves the month was fetched again, not drawn from a cache.
            StubServer.data().find("attendance", "in_time", today + " 09:00:00").addProperty("attendance_type", "L");
        }
        calendar.findViewById(PREVIOUS).performClick();
        waitFor("this month again", () -> iconOn(calendar, today) == ORANGE);
        settled();
        // One request in total: the future month asked nothing, and the return asked once.
        assertEquals(asked + 1, requests(ATTENDANCE_HISTORY));
    }

    @Test
    public void anErrorReplyIsToldAndDrawsNothing() {
        HomeActivity home = signIn("9876543210", "IX1001");
        synchronized (StubServer.data()) {
            // The employee is deleted after sign-in, so the history request gets a 404.
            StubServer.data().table("employees").remove(StubServer.data().employee("1001"));
        }
        home.findViewById(R.id.iv_right).performClick();
        CalendarView calendar = page(home, AttendanceHistoryCalendarFragment.class).findViewById(R.id.calendarView);
        waitFor("the failure", () -> "Request failed: 404".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure not even absent red is drawn; the first of the month stays blank.
        assertEquals(NONE, iconOn(calendar, LocalDate.now().withDayOfMonth(1)));
    }
}
