/*
 * Robolectric tests for the check-in log screen, opened from the navigation drawer. The log rows
 * (site, time, source, status) are compared with the stub server's attendance_log rows for user
 * 1001, formatted and sorted by serverLog. The filter dialog is opened from the activity's menu.
 * Site, source and date choices there are checked to narrow the list. A dialog with every choice
 * cleared must be refused without a request, and a site chosen alone needs no dates. The last test
 * deletes the employee so the log request fails.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.fragment.HistoryFixtures.pickDate;
import static com.ixretec.attendance.fragment.HistoryFixtures.requests;
import static com.ixretec.attendance.fragment.HistoryFixtures.rows;
import static com.ixretec.attendance.fragment.HistoryFixtures.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import stubserver.StubServer;

public class CheckInHistoryFragmentTest extends AppTestBase {

    /**
     * Counting key for the log request.
     */
    private static final String CHECK_IN_LOG = "GET attendance.example/app_attendance/index.php/api/guardapi/Attendance attendancelog";
    /**
     * The four text views read from each row, in the order serverLog builds its strings.
     */
    private static final int[] ROW = {R.id.name_title, R.id.date_title, R.id.source, R.id.status};

    @Test
    public void showsTheLogNewestFirstAndFiltersItBySiteSourceAndDates() {
        LocalDate today = LocalDate.now();
        HomeActivity home = signIn("9876543210", "IX1001");
        RecyclerView list = openLog(home);
        waitFor("the log", () -> !rows(list, ROW).isEmpty());
        // With no filter, the list holds all of the user's log entries, newest first.
        assertEquals(serverLog(l -> true), rows(list, ROW));

        Dialog filter = openFilter(home);
        choose(filter.findViewById(R.id.spin_Site), "Ixretec HQ Gurugram");
        choose(filter.findViewById(R.id.spin_Source), "PUNCH-OUT");
        pickDate(filter.findViewById(R.id.tvsetStartDate), today.minusDays(2));
        filter.findViewById(R.id.llApply).performClick();
        // All three conditions must hold at once: site 101, PUNCH-OUT, and a time on or after the
        // start date.
        List<String> expected = serverLog(l -> l.get("geofence_id").getAsString().equals("101")
                && l.get("source").getAsString().equals("PUNCH-OUT") && l.get("time").getAsString().compareTo(today.minusDays(2).toString()) >= 0);
        // Checking the count first guards against fixture data that would make the filtered view
        // empty or trivial.
        assertEquals(2, expected.size());
        waitFor("the filtered log " + expected, () -> expected.equals(rows(list, ROW)));
    }

    @Test
    public void theFilterNeedsOneChoiceAndASiteAloneNeedsNoDates() {
        HomeActivity home = signIn("9876543210", "IX1001");
        RecyclerView list = openLog(home);
        waitFor("the log", () -> !rows(list, ROW).isEmpty());

        Dialog filter = openFilter(home);
        // Both date fields are emptied through their pickers' clear buttons, so the dialog is left
        // with no choice at all.
        for (int field : new int[]{R.id.tvsetStartDate, R.id.tvsetEndDate}) {
            filter.findViewById(field).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnclear).performClick();
        }
        settled();
        int asked = requests(CHECK_IN_LOG);
        filter.findViewById(R.id.llApply).performClick();
        assertEquals(home.getString(R.string.select_filters), ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
        settled();
        // The refused filter sent no request.
        assertEquals(asked, requests(CHECK_IN_LOG));

        // The dialog is still open. Choosing only a site and applying must show that site's whole
        // log with no date limits.
        choose(filter.findViewById(R.id.spin_Site), "Cyber Park Gate 2");
        filter.findViewById(R.id.llApply).performClick();
        List<String> expected = serverLog(l -> l.get("geofence_id").getAsString().equals("102"));
        assertEquals(2, expected.size());
        waitFor("the site's whole log " + expected, () -> expected.equals(rows(list, ROW)));
    }

    @Test
    public void anErrorReplyIsTold() {
        HomeActivity home = signIn("9876543210", "IX1001");
        synchronized (StubServer.data()) {
            StubServer.data().table("employees").remove(StubServer.data().employee("1001"));
        }
        openLog(home);
        waitFor("the failure", () -> "Request failed: 404".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView openLog(HomeActivity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // This runs the drawer item's action as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.nav_checkin_history, 0);
        // The test waits until the shown fragment is the log screen and its view exists, because
        // both happen after the transaction runs.
        waitFor("the log screen", () -> shown(home) instanceof CheckInHistoryFragment && shown(home).getView() != null);
        return shown(home).getView().findViewById(R.id.rv_chk_history);
    }

    private static Dialog openFilter(HomeActivity home) {
        // The filter is an options-menu item on the activity, not a view on the fragment.
        shadowOf(home).clickMenuItem(R.id.action_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        return filter;
    }

    private static void choose(Spinner spinner, String entry) {
        // Items are compared to the entry with equals, so the adapter's items must be the display
        // strings.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                // false skips the animation. The method returns on the first match.
                spinner.setSelection(i, false);
                return;
            }
        }
        // An entry the spinner lacks fails the test at once instead of leaving the previous choice
        // selected.
        throw new AssertionError(entry + " is not offered");
    }

    /** The user's log on the server as the list shows it (site, time, source, status), newest first. */
    private static List<String> serverLog(Predicate<JsonObject> which) {
        DateTimeFormatter server = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // A time like "2025-06-12 09:05:00" is shown as "12-Jun-2025 09:05". The fixed English
        // locale keeps the month abbreviation the same whatever the default locale is.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        List<JsonObject> log = new ArrayList<>();
        // The stub data is shared with the server thread, so it is read under its lock.
        synchronized (StubServer.data()) {
            for (JsonObject l : StubServer.data().rows("attendance_log")) {
                if ("1001".equals(l.get("userid").getAsString()) && which.test(l)) {
                    log.add(l);
                }
            }
        }
        // Times in yyyy-MM-dd HH:mm:ss sort correctly as text. Comparing y to x puts the newest
        // first.
        log.sort((x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
        List<String> rows = new ArrayList<>();
        for (JsonObject l : log) {
            rows.add(l.get("name").getAsString() + " | " + LocalDateTime.parse(l.get("time").getAsString(), server).format(shown)
                    + " | " + l.get("source").getAsString() + " | " + l.get("status").getAsString());
        }
        return rows;
    }
}
