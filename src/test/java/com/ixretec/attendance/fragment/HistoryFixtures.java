/*
 * Helpers shared by the history tests. Some seed and read attendance rows in the stub server's
 * shared data, always under its lock. Some wait on the app, either for progress dialogs to close
 * or for a dashboard page to show. The rest read what the screens draw: calendar marks found by
 * walking the view tree for month grids, list rows bound one by one from a RecyclerView adapter,
 * and dates set through the app's picker dialog.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.AppTestBase.shown;
import static com.ixretec.attendance.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.extensions.CalendarGridView;
import com.google.gson.JsonObject;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** Steps and looks shared by the history screens' tests: server days, dashboard pages, calendar marks, list rows. */
public final class HistoryFixtures {
    /**
     * Returned by iconOn when a day has no drawable, so tests can compare it with drawable ids.
     */
    public static final int NONE = 0;

    private HistoryFixtures() {}

    /** A day of the user's history on the server (type P, W, L or A). */
    public static void addDay(String user, String site, LocalDate day, String type) {
        synchronized (StubServer.data()) {
            JsonObject a = new JsonObject();
            a.addProperty("id", StubServer.data().newId());
            a.addProperty("userid", user);
            a.addProperty("geofence_id", site);
            // The site id must already exist in the stub data, since its name is copied from that
            // record.
            a.addProperty("geofence_name", StubServer.data().site(site).get("geofence_name").getAsString());
            a.addProperty("date", day.toString());
            a.addProperty("in_time", day + " 09:00:00");
            // Only type P gets an out time; other types leave the row without one.
            if ("P".equals(type)) {
                a.addProperty("out_time", day + " 18:00:00");
            }
            a.addProperty("attendance_type", type);
            a.addProperty("status", "0");
            // The rows use the same keys that serverDays and the app read back: userid,
            // geofence_id and in_time.
            StubServer.data().table("attendance").add(a);
        }
    }

    /** The user's rows on the server (all sites when site is null), newest punch first. */
    public static List<JsonObject> serverDays(String user, String site) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (StubServer.data()) {
            for (JsonObject a : StubServer.data().rows("attendance")) {
                // A null site skips the site test, so rows from every site of the user are kept.
                if (user.equals(a.get("userid").getAsString()) && (site == null || site.equals(a.get("geofence_id").getAsString()))) {
                    rows.add(a);
                }
            }
        }
        // in_time strings have the form yyyy-MM-dd HH:mm:ss, so comparing them as strings orders
        // them by time. For example, "2024-03-02 09:00:00" sorts before "2024-03-01 09:00:00" when
        // newest comes first.
        rows.sort((x, y) -> y.get("in_time").getAsString().compareTo(x.get("in_time").getAsString()));
        return rows;
    }

    /** Waits until the app's server requests have ended: each shows a progress dialog while it runs. */
    public static void settled() {
        // Only ProgressDialogs that are still showing count, so dismissed ones left in
        // Robolectric's list do not hold the wait.
        waitFor("the requests to end", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * Counts the entries in the stub server's request log that equal the given entry exactly, read
     * under the log's own lock.
     */
    public static int requests(String entry) {
        synchronized (StubServer.data().requests) {
            return (int) StubServer.data().requests.stream().filter(entry::equals).count();
        }
    }

    /** The view of a dashboard page once it is shown. */
    public static View page(HomeActivity home, Class<? extends Fragment> type) {
        // A one-element array lets the polling lambda hand the found fragment back out.
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : shown(home).getChildFragmentManager().getFragments()) {
                // Being resumed with a view is not enough; the view must also be shown, so a page
                // that is kept alive but hidden is not picked.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The mark the calendar draws under a day (a drawable id, or NONE). */
    public static int iconOn(CalendarView calendar, LocalDate day) {
        // The calendar adapter holds java.util.Date values at local midnight, so the LocalDate is
        // turned into one that equals.
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        for (CalendarGridView grid : grids(calendar)) {
            ListAdapter days = grid.getAdapter();
            // Cell 15 is taken as a day of the grid's own month. A grid whose month is not the
            // requested one is skipped, even if it shows this day as a spill-over cell.
            if (!monthOf((Date) days.getItem(15)).equals(day.withDayOfMonth(1))) {
                continue;
            }
            for (int i = 0; i < days.getCount(); i++) {
                if (date.equals(days.getItem(i))) {
                    // The cell is inflated fresh through the adapter, so the mark is read whether
                    // or not the cell is on screen.
                    ImageView icon = days.getView(i, null, grid).findViewById(com.applandeo.materialcalendarview.R.id.dayIcon);
                    Drawable mark = icon.getDrawable();
                    // getCreatedFromResId gives the resource id the drawable was loaded from,
                    // which is why the result can be compared with R.drawable ids.
                    return mark == null ? NONE : shadowOf(mark).getCreatedFromResId();
                }
            }
        }
        // Reached when no month page of the calendar matches the day.
        throw new AssertionError("no page shows " + day);
    }

    public static LocalDate monthOf(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1);
    }

    /**
     * Depth-first walk that collects every CalendarGridView under the view, the view itself
     * included.
     */
    private static List<CalendarGridView> grids(View view) {
        List<CalendarGridView> found = new ArrayList<>();
        if (view instanceof CalendarGridView) {
            found.add((CalendarGridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Each row of a list as its adapter draws it, joined from the given text views. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so rows that were never laid
            // out are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // Fields are joined with " | "; for example, two ids whose texts are "Mon" and "P"
                // give "Mon | P".
                row.append(row.length() > 0 ? " | " : "").append(((TextView) holder.itemView.findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Picks a date in the app's date-picker dialog opened by tapping the field (dd-MM-yyyy into the field). */
    public static void pickDate(TextView field, LocalDate day) {
        field.performClick();
        // The tap is assumed to open the picker synchronously, so the latest dialog is taken to be
        // it.
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker datePicker = picker.findViewById(R.id.idfordate);
        // DatePicker counts months from 0, so March (3) becomes 2.
        datePicker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.btnset).performClick();
    }
}
