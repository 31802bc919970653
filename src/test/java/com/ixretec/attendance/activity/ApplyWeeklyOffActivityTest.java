/*
 * Drives the weekly-off screen end to end under Robolectric against StubServer. Each test signs in
 * and opens the screen with the intent the dashboard actually sent. It then waits for the
 * marked-days list to match what the server holds, picks a date and an attendance type, and
 * submits. The success test checks the alert, the refreshed list and the row stored on the server.
 * The refusal test checks the local date and type checks, the picker's upper bound, and that a
 * server refusal is shown without fetching the list again. Reads of StubServer.data() hold that
 * object's monitor.
 */
package com.ixretec.attendance.activity;

import static com.ixretec.attendance.fragment.HistoryFixtures.requests;
import static com.ixretec.attendance.fragment.HistoryFixtures.rows;
import static com.ixretec.attendance.fragment.HistoryFixtures.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class ApplyWeeklyOffActivityTest extends AppTestBase {

    /**
     * Keys in the form counted by requests(...): method, host and path, then the action name. They
     * let the tests count calls to the mark and list endpoints separately.
     */
    private static final String MARK_WEEKLY_OFF = "POST api.example/attendance/index.php/api/Attendance marking_wo",
            WEEKLY_OFF_LIST = "POST api.example/attendance/index.php/api/Attendance Weekly_Off_List";
    /**
     * The list shows dates as day-month-year, while the server rows and the success alert use ISO
     * dates, so serverList reformats with this.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * The three text views read from each row, in this order. The comparisons with serverList rely
     * on rows producing the same "site | date | type" strings, as the later contains check shows.
     */
    private static final int[] ROW = {R.id.tvSiteName, R.id.tvDate, R.id.tvAttendancetype};

    @Test
    public void marksAPastDayAsWeeklyOffAndListsIt() {
        // A week back is before today, so the picker's maximum date allows it. It must not already
        // be marked on the server; four days back is, as the refusal test relies on.
        LocalDate day = LocalDate.now().minusDays(7);
        ApplyWeeklyOffActivity screen = openFromDashboard();
        RecyclerView list = screen.findViewById(R.id.rvAttendance);
        // The first load is asynchronous, so wait until the list equals the server's view instead
        // of asserting at once.
        waitFor("the marked days", () -> serverList().equals(rows(list, ROW)));
        // The fixture data holds two marked days for this user.
        assertEquals(2, rows(list, ROW).size());
        assertEquals("Ixretec HQ Gurugram", ((TextView) screen.findViewById(R.id.tvSiteName)).getText().toString());

        pickDate(screen, day);
        ((Spinner) screen.findViewById(R.id.tvAttendancetype)).setSelection(1, false);
        screen.findViewById(R.id.tvSubmit).performClick();
        // The success message embeds the date in ISO form (LocalDate.toString), not the list's
        // dd-MM-yyyy.
        Dialog done = waitForAlert("Weekly off marked for " + day);
        done.findViewById(R.id.llOk).performClick();
        waitFor("the new day in the list", () -> rows(list, ROW).contains("Ixretec HQ Gurugram | " + day.format(SHOWN) + " | W"));
        // After the refresh the whole list, not only the new row, must match the server in
        // newest-first order.
        assertEquals(serverList(), rows(list, ROW));
        synchronized (StubServer.data()) {
            JsonObject marked = StubServer.data().find("weekly_offs", "date", day.toString());
            assertNotNull(marked);
            // The stored row carries the id of the user the list is filtered on and the id of the
            // site named on screen.
            assertEquals("1001", marked.get("user_id").getAsString());
            assertEquals("101", marked.get("site_id").getAsString());
        }
    }

    @Test
    public void refusesNoDateNoTypeAFutureDayAndWhatTheServerRefuses() {
        ApplyWeeklyOffActivity screen = openFromDashboard();
        RecyclerView list = screen.findViewById(R.id.rvAttendance);
        waitFor("the marked days", () -> rows(list, ROW).size() == 2);
        settled();
        // Baseline count of list fetches, taken once pending work has settled; it is compared at
        // the end to show no refetch.
        int listed = requests(WEEKLY_OFF_LIST);

        // With neither date nor type chosen, the date check must fire first.
        screen.findViewById(R.id.tvSubmit).performClick();
        waitForAlert(screen.getString(R.string.PleaseSelectDate)).findViewById(R.id.llOk).performClick();
        // the picker offers no day after today
        screen.findViewById(R.id.tvdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum is in epoch milliseconds. Converted in the system zone to a
        // LocalDate, it must be today.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        // Cancel so this picker sets no date; pickDate opens a fresh one.
        picker.cancel();
        // Today passes the date check because the bound includes it. With no type chosen, the type
        // check fires next.
        pickDate(screen, LocalDate.now());
        screen.findViewById(R.id.tvSubmit).performClick();
        waitForAlert(screen.getString(R.string.PleaseSelectAttedanceType)).findViewById(R.id.llOk).performClick();
        // Neither local check reached the server.
        assertEquals(0, requests(MARK_WEEKLY_OFF));

        // a day already marked: the server's reason is shown and the list is not asked again
        pickDate(screen, LocalDate.now().minusDays(4));
        ((Spinner) screen.findViewById(R.id.tvAttendancetype)).setSelection(2, false);
        screen.findViewById(R.id.tvSubmit).performClick();
        waitForAlert("Already marked for " + LocalDate.now().minusDays(4)).findViewById(R.id.llOk).performClick();
        // Exactly one mark request went out: the refused one.
        assertEquals(1, requests(MARK_WEEKLY_OFF));
        settled();
        assertEquals(listed, requests(WEEKLY_OFF_LIST));
    }

    /** Signs in and taps the dashboard's weekly-off button; the screen opens with the intent it sent. */
    private ApplyWeeklyOffActivity openFromDashboard() {
        HomeActivity home = signIn("9876543210", "IX1001");
        // The dashboard's site spinner must have a selection before the weekly-off button is
        // tapped.
        waitFor("the dashboard's site", () -> ((Spinner) home.findViewById(R.id.spin_Site)).getSelectedItem() != null);
        home.findViewById(R.id.btApplyWeeklyOff).performClick();
        // The dashboard may start other activities first. Skip queued intents until one targets
        // ApplyWeeklyOffActivity; null means the queue ran out.
        Intent started = shadowOf(home).getNextStartedActivity();
        while (started != null && !ApplyWeeklyOffActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the weekly-off screen was not started", started);
        // Building from the captured intent gives the screen exactly the extras the dashboard
        // sent.
        return Robolectric.buildActivity(ApplyWeeklyOffActivity.class, started).setup().get();
    }

    private static void pickDate(ApplyWeeklyOffActivity screen, LocalDate day) {
        screen.findViewById(R.id.tvdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate months run 1 to 12, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button hands the chosen date to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Run queued main-looper work so the date is applied before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog waitForAlert(String message) {
        waitFor("the alert " + message, () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing counts. contentEquals compares its CharSequence
            // text with the expected String.
            TextView text = latest == null || !latest.isShowing() ? null : latest.findViewById(R.id.tvMessage);
            return text != null && message.contentEquals(text.getText());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The user's marked days on the server as the list shows them, newest first. */
    private static List<String> serverList() {
        List<String> rows = new ArrayList<>();
        synchronized (StubServer.data()) {
            // Every weekly_offs row on the server, filtered next to the signed-in user.
            for (JsonObject w : StubServer.data().rows("weekly_offs")) {
                if ("1001".equals(w.get("user_id").getAsString())) {
                    rows.add(w.get("site_name").getAsString() + " | " + LocalDate.parse(w.get("date").getAsString()).format(SHOWN)
                            + " | " + w.get("attendancce_type").getAsString());
                }
            }
        }
        // Sorts on the date field, the middle part after splitting on the escaped pipe. Comparing
        // y to x gives descending order, newest first, as the list shows.
        rows.sort((x, y) -> LocalDate.parse(y.split(" \\| ")[1], SHOWN).compareTo(LocalDate.parse(x.split(" \\| ")[1], SHOWN)));
        return rows;
    }
}
