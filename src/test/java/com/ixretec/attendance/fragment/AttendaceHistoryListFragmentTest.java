/*
 * Robolectric tests for the dashboard's attendance-history list page, reached by pressing the
 * right arrow twice. They compare the list's day and in-time rows with the stub server's days for
 * staff 1001, through HistoryFixtures. They also check the local AttendanceHistoryVO table that
 * the reply rewrites. Requests are counted through requests() with the key below, after settled()
 * has let in-flight work finish. This shows that the date-filter refusals and the single-site
 * spinner ask nothing new, while choosing all sites asks once. The last test deletes the employee
 * from the stub data so the history request fails.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.fragment.HistoryFixtures.addDay;
import static com.ixretec.attendance.fragment.HistoryFixtures.page;
import static com.ixretec.attendance.fragment.HistoryFixtures.pickDate;
import static com.ixretec.attendance.fragment.HistoryFixtures.requests;
import static com.ixretec.attendance.fragment.HistoryFixtures.rows;
import static com.ixretec.attendance.fragment.HistoryFixtures.serverDays;
import static com.ixretec.attendance.fragment.HistoryFixtures.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.vo.AttendanceHistoryVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class AttendaceHistoryListFragmentTest extends AppTestBase {

    /**
     * Counting key for the history request: method, path and action name.
     */
    private static final String ATTENDANCE_HISTORY = "GET attendance.example/app/index.php/api/guardapi/Attendance attendance_version2";
    /**
     * The format the filter dialog's date fields display.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Test
    public void listsTheSitesDaysNewestFirstAndNarrowsThemToADateRange() {
        LocalDate today = LocalDate.now();
        HomeActivity home = signIn("9876543210", "IX1001");
        // Two presses move the pager from page 0 to page 2, the list page.
        home.findViewById(R.id.iv_right).performClick();
        home.findViewById(R.id.iv_right).performClick();
        View page = page(home, AttendaceHistoryListFragment.class);
        RecyclerView list = page.findViewById(R.id.rvAttendance);

        // the dashboard's site (HQ) is preselected
        waitFor("the history", () -> !shownInTimes(list).isEmpty());
        // serverDays("1001", "101") gives the days at site 101. A null start date keeps every day.
        assertEquals(inTimes(serverDays("1001", "101"), null), shownInTimes(list));
        List<String> sites = new ArrayList<>();
        for (JsonObject a : serverDays("1001", "101")) {
            String type = a.get("attendance_type").getAsString();
            // attendance_type W, A and L each add a localized label in parentheses after the site
            // name. Any other code, for example P, maps to 0 and adds nothing.
            int kind = "W".equals(type) ? R.string.weekly_off : "A".equals(type) ? R.string.absent : "L".equals(type) ? R.string.Leave : 0;
            sites.add(a.get("geofence_name").getAsString() + (kind == 0 ? "" : " (" + home.getString(kind) + ")"));
        }
        assertEquals(sites, rows(list, R.id.tvsitename));
        // Every server day of the staff member, across all sites, was stored locally as synced,
        // not only the site shown.
        assertEquals(serverDays("1001", null).size(), AttendanceHistoryVO.find(AttendanceHistoryVO.class, "IS_SYNC = ?", "Y").size());

        page.findViewById(R.id.ivFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Only the start date is set, two days back. The end date stays at its default.
        pickDate(filter.findViewById(R.id.tvsetStartDate), today.minusDays(2));
        filter.findViewById(R.id.llApply).performClick();
        // The expected rows are the site-101 days whose in_time sorts at or after the start date.
        List<String> expected = inTimes(serverDays("1001", "101"), today.minusDays(2));
        waitFor("the range " + expected, () -> expected.equals(shownInTimes(list)));
    }

    @Test
    public void theDateFilterRefusesDaysPastTodayAndAnEmptyDate() {
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.iv_right).performClick();
        home.findViewById(R.id.iv_right).performClick();
        View page = page(home, AttendaceHistoryListFragment.class);
        waitFor("the history", () -> !shownInTimes(page.findViewById(R.id.rvAttendance)).isEmpty());

        page.findViewById(R.id.ivFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        TextView end = filter.findViewById(R.id.tvsetEndDate);
        // A date three days ahead is not kept: the field shows today instead.
        pickDate(end, LocalDate.now().plusDays(3));
        assertEquals(LocalDate.now().format(SHOWN), end.getText().toString());

        end.performClick();
        // The clear button in the reopened picker empties the end date.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnclear).performClick();
        // Waiting for quiet first means the baseline count cannot be raised later by a request
        // that was already running.
        settled();
        int asked = requests(ATTENDANCE_HISTORY);
        filter.findViewById(R.id.llApply).performClick();
        assertEquals(home.getString(R.string.select_dates), ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
        settled();
        // The refused filter sent no request.
        assertEquals(asked, requests(ATTENDANCE_HISTORY));
    }

    @Test
    public void theServersRowsReplaceTheSyncedOnesAndTheSiteFilterWorksOnThem() {
        // A synced row from 2020 that the server does not return is seeded to see whether the
        // reply replaces synced rows.
        AttendanceHistoryVO stale = new AttendanceHistoryVO();
        stale.setDate("2020-01-01");
        stale.setInTime("2020-01-01 09:00:00");
        stale.setIsSync("Y");
        stale.save();
        // An unsynced punch from today is seeded to see whether unsynced rows survive the refresh.
        AttendanceHistoryVO pending = new AttendanceHistoryVO();
        pending.setDate(LocalDate.now().toString());
        pending.setInTime(LocalDate.now() + " 08:00:00");
        pending.setIsSync("N");
        pending.save();
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.iv_right).performClick();
        home.findViewById(R.id.iv_right).performClick();
        View page = page(home, AttendaceHistoryListFragment.class);
        RecyclerView list = page.findViewById(R.id.rvAttendance);
        waitFor("the history", () -> !shownInTimes(list).isEmpty());

        // The stale synced row is gone after the reply.
        assertEquals(0, AttendanceHistoryVO.find(AttendanceHistoryVO.class, "IN_TIME = ?", "2020-01-01 09:00:00").size());
        // The unsynced row is still present and still marked N.
        assertEquals("N", AttendanceHistoryVO.findById(AttendanceHistoryVO.class, pending.getId()).getIsSync());

        // another site: the last reply filtered, without asking again
        Spinner sites = page.findViewById(R.id.spinSite);
        settled();
        int asked = requests(ATTENDANCE_HISTORY);
        // Passing false to setSelection skips the animation. Index 1 is site 102, and index 0 is
        // all sites, used further down.
        sites.setSelection(1, false);
        assertEquals("Cyber Park Gate 2", sites.getSelectedItem());
        // The second site's days appear, shaped like the first site's rows.
        waitFor("the other site's days", () -> inTimes(serverDays("1001", "102"), null).equals(shownInTimes(list)));
        settled();
        // Narrowing to one site reused the last reply and sent nothing.
        assertEquals(asked, requests(ATTENDANCE_HISTORY));
        // all sites: asked again
        sites.setSelection(0, false);
        waitFor("every site's days", () -> inTimes(serverDays("1001", null), null).equals(shownInTimes(list)));
        settled();
        // Going back to all sites sent exactly one request.
        assertEquals(asked + 1, requests(ATTENDANCE_HISTORY));
    }

    @Test
    public void anErrorReplyIsTold() {
        HomeActivity home = signIn("9876543210", "IX1001");
        synchronized (StubServer.data()) {
            // The employee is deleted after signing in, so only the history request meets a
            // missing employee. The stub answers 404, and the app shows it as "Request failed:
            // 404".
            StubServer.data().table("employees").remove(StubServer.data().employee("1001"));
        }
        home.findViewById(R.id.iv_right).performClick();
        home.findViewById(R.id.iv_right).performClick();
        page(home, AttendaceHistoryListFragment.class);
        waitFor("the failure", () -> "Request failed: 404".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** In-times as the list shows them ("HH:mm" under the day), newest first, from the given day on. */
    private static List<String> inTimes(List<JsonObject> days, LocalDate from) {
        List<String> times = new ArrayList<>();
        for (JsonObject a : days) {
            String in = a.get("in_time").getAsString();
            // in_time looks like "yyyy-MM-dd HH:mm:ss", and from.toString() gives "yyyy-MM-dd".
            // Text comparison therefore keeps every time on the start day or later: "2025-06-12
            // 09:00:00" >= "2025-06-12".
            if (from == null || in.compareTo(from.toString()) >= 0) {
                // Characters 8 to 10 are the day of the month and 11 to 16 are HH:mm, so
                // "2025-06-12 09:05:00" becomes "12 09:05".
                times.add(in.substring(8, 10) + " " + in.substring(11, 16));
            }
        }
        return times;
    }

    private static List<String> shownInTimes(RecyclerView list) {
        List<String> times = new ArrayList<>();
        for (String row : rows(list, R.id.tvDate, R.id.tvIntime)) {
            // rows() joins the two cell texts with " | ". Swapping that for a single space matches
            // the shape inTimes builds.
            times.add(row.replace(" | ", " "));
        }
        return times;
    }
}
