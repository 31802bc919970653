package com.ixretec.attendance.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.SharedPreference;

import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone as a supervisor at the site has it (location on in high-accuracy mode, automatic date,
 * time and zone), the way from sign-in to the staff search, and reading what the screens show.
 */
public abstract class SupervisorTestBase extends AppTestBase {

    @Before
    public void phoneAsUsual() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
    }

    /** Signs in as the supervisor (1001) and, when asked, punches in at site 101 on the dashboard. */
    static HomeActivity signInSupervisor(boolean punchIn) {
        HomeActivity home = signIn("9876543210", "IX1001");
        waitFor("dashboard page", () -> home.findViewById(R.id.tvEnter) != null && home.findViewById(R.id.tvEnter).isEnabled());
        if (punchIn) {
            punchIn(home);
        }
        return home;
    }

    /** The user's own punch-in with the dashboard's Enter button, at site 101. */
    static void punchIn(HomeActivity home) {
        home.findViewById(R.id.tvEnter).performClick();
        setLocation(SITE_LAT, SITE_LNG);
        SharedPreference prefs = new SharedPreference(home);
        waitFor("own punch-in", () -> "PUNCH-IN".equals(prefs.getAttendance()));
    }

    /** Opens the staff search from the dashboard's cvStaff card. */
    static SearchEmployeeForAttendanceActivity openSearch(HomeActivity home) {
        home.findViewById(R.id.cvStaff).performClick();
        return Robolectric.buildActivity(SearchEmployeeForAttendanceActivity.class,
                started(SearchEmployeeForAttendanceActivity.class)).setup().get();
    }

    static View row(SearchEmployeeForAttendanceActivity search, int index) {
        RecyclerView list = search.findViewById(R.id.rvSearchedEmployeeList);
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(index);
    }

    /** Searches by mobile number and waits for the first result row. */
    static View searchByMobile(SearchEmployeeForAttendanceActivity search, String mobile) {
        type(search.getWindow().getDecorView(), R.id.tvMobileNo, mobile);
        search.findViewById(R.id.tvSearch).performClick();
        waitFor("search result", () -> row(search, 0) != null);
        return row(search, 0);
    }

    /** Gives the phone a fix at a place with the given accuracy (m), on both providers. */
    static void fix(double lat, double lng, float accuracy) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(accuracy);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** The text of the latest dialog while it shows (alert builders' message or the app's dialog_alert), else "". */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        TextView text = d.findViewById(android.R.id.message);
        if (text == null) {
            text = d.findViewById(R.id.tvMessage);
        }
        return text == null ? "" : text.getText().toString();
    }

    /** Waits for a dialog whose text starts with the given text. */
    static Dialog waitForDialog(String text) {
        waitFor("dialog \"" + text + "\"", () -> dialogText().startsWith(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE / _NEGATIVE) of the latest alert. */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a view showing the text is on the activity's screen (as a snackbar is). */
    static boolean onScreen(android.app.Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the app starts the given screen and gives its intent (other started intents are passed over). */
    static Intent started(Class<?> screen) {
        return started(screen.getSimpleName(), i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    static Intent started(String what, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        waitFor(what + " started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
