/*
 * Covers the supervisor's staff search. It checks that searching needs the supervisor's own
 * punch-in and enough typed characters, that each employee row offers Verify or Attendance, that
 * OTP verification opens the marking screen with the employee's details, and that refused
 * employees get a reason dialog. Every test signs in as the supervisor through SupervisorTestBase
 * and opens the search. The static helpers search, openOtpDialog and requested read the screen or
 * the stub server's request log, and the other tests here use them.
 */
package com.ixretec.attendance.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SearchEmployeeForAttendanceActivityTest extends SupervisorTestBase {

    /**
     * Dialog text shown for an empty search or a field that is too short.
     */
    static final String CRITERIA = "Check Search Criteria";

    /**
     * Matches on " " + task, so only a logged request whose last space-separated part is exactly
     * the task counts, not one whose task merely ends in the same letters.
     */
    static boolean requested(String task) {
        synchronized (StubServer.data()) {
            return StubServer.data().requests.stream().anyMatch(r -> r.endsWith(" " + task));
        }
    }

    /**
     * Unlike SignedInScreenTest.text, this does not trim.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills only the given search field, taps Search and waits for the first row to show the name. */
    static View search(SearchEmployeeForAttendanceActivity search, int field, String value, String name) {
        // The other two fields are cleared so a value left from an earlier search cannot narrow
        // this one.
        for (int id : new int[]{R.id.tvName, R.id.tvEmpCode, R.id.tvMobileNo}) {
            type(search.getWindow().getDecorView(), id, id == field ? value : "");
        }
        search.findViewById(R.id.tvSearch).performClick();
        // Row 0 may still show the previous result, so the wait lasts until it carries the
        // expected name.
        waitFor(name + " listed", () -> row(search, 0) != null && name.equals(text(row(search, 0), R.id.tvName)));
        return row(search, 0);
    }

    static Dialog openOtpDialog(SearchEmployeeForAttendanceActivity search) {
        searchByMobile(search, "9876543214").findViewById(R.id.txt_verify).performClick();
        // Waits for a dialog that has the OTP field, so an earlier dialog is not taken for it.
        waitFor("OTP dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etEnterOTP) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void verifiesEmployeeByOtpAndOpensMarking() {
        SearchEmployeeForAttendanceActivity search = openSearch(signInSupervisor(true));
        assertEquals("Ixretec HQ Gurugram", text(search.getWindow().getDecorView(), R.id.tvSiteName));
        Dialog otp = openOtpDialog(search);
        // The stub server records the OTP it sent, so the test can type the right one.
        type(otp.getWindow().getDecorView(), R.id.etEnterOTP, StubServer.lastOtp("9876543214"));
        otp.findViewById(R.id.tvOTPLogin).performClick();
        // The marking screen gets guard 1005 at site 101 along with Kiran's name and code.
        Intent mark = started(MarkAttendanceForOtherEmployeeActivity.class);
        assertEquals("1005", mark.getStringExtra("guard_id"));
        assertEquals("101", mark.getStringExtra("geo_id"));
        assertEquals("Kiran Das", mark.getStringExtra("name"));
        assertEquals("IX1005", mark.getStringExtra("emp_code"));
    }

    @Test
    public void searchNeedsOwnPunchInAndEnoughCharacters() {
        // Without a punch-in the search is refused on the phone itself, with a toast and no server
        // call.
        HomeActivity home = signInSupervisor(false);
        SearchEmployeeForAttendanceActivity search = openSearch(home);
        type(search.getWindow().getDecorView(), R.id.tvName, "Kiran");
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("You need to Punch-In first", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("SearchGuardByPhoneOrCodeOrName"));

        punchIn(home);
        // Nothing filled, or a filled field shorter than its minimum (name 3, code 7, mobile 7).
        int[][] tooShort = {{R.id.tvName, 0}, {R.id.tvName, 2}, {R.id.tvEmpCode, 6}, {R.id.tvMobileNo, 6}};
        for (int[] entry : tooShort) {
            for (int id : new int[]{R.id.tvName, R.id.tvEmpCode, R.id.tvMobileNo}) {
                type(search.getWindow().getDecorView(), id, id == entry[0] ? "9876543210".substring(0, entry[1]) : "");
            }
            search.findViewById(R.id.tvSearch).performClick();
            waitForDialog(CRITERIA);
            // Closing the alert makes dialogText empty again, so the next round waits for a newly
            // shown dialog.
            press(BUTTON_POSITIVE);
        }
        assertFalse(requested("SearchGuardByPhoneOrCodeOrName"));

        // An employee who needs an OTP is offered Verify, the others Attendance.
        View kiran = search(search, R.id.tvName, "kir", "Kiran Das");
        assertEquals(View.VISIBLE, kiran.findViewById(R.id.txt_verify).getVisibility());
        assertEquals(View.GONE, kiran.findViewById(R.id.txt_attendance).getVisibility());
        View sunita = search(search, R.id.tvMobileNo, "9876543211", "Sunita Sharma");
        assertEquals(View.GONE, sunita.findViewById(R.id.txt_verify).getVisibility());
        assertEquals(View.VISIBLE, sunita.findViewById(R.id.txt_attendance).getVisibility());

        // The mobile number from the previous search is cleared first, so only "Zzz" is sent; it
        // meets the length rule but matches nobody.
        type(search.getWindow().getDecorView(), R.id.tvMobileNo, "");
        type(search.getWindow().getDecorView(), R.id.tvName, "Zzz");
        search.findViewById(R.id.tvSearch).performClick();
        waitForDialog("No employee found at this site");
    }

    @Test
    public void otpMustBeEnteredAndRight() {
        SearchEmployeeForAttendanceActivity search = openSearch(signInSupervisor(true));
        Dialog otp = openOtpDialog(search);
        otp.findViewById(R.id.tvOTPLogin).performClick();
        assertEquals("Please Enter Otp", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that is sure to differ from the one the server sent.
        String wrong = "000000".equals(StubServer.lastOtp("9876543214")) ? "111111" : "000000";
        type(otp.getWindow().getDecorView(), R.id.etEnterOTP, wrong);
        otp.findViewById(R.id.tvOTPLogin).performClick();
        waitFor("server's answer", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(otp.isShowing());
        // A wrong OTP stops before the attendance check is ever requested.
        assertFalse(requested("check_attendance_possible"));

        otp.findViewById(R.id.llcancel).performClick();
        assertFalse(otp.isShowing());
    }

    @Test
    public void checkShowsWhyAttendanceCannotBeMarked() {
        SearchEmployeeForAttendanceActivity search = openSearch(signInSupervisor(true));
        // Each entry holds a mobile number, the name it finds and the reason text; the dialog
        // reads the name, a space, then the reason.
        String[][] refused = {
                {"9876543212", "Arjun Mehta", search.getString(R.string.face_not_registered_alert1)},
                {"9876543216", "Pooja Nair", search.getString(R.string.face_registeration_pending_alert1)},
                {"9876543217", "Farhan Ali", search.getString(R.string.face_registeration_rejected_alert1)},
                {"9876543215", "Vikram Singh", search.getString(R.string.Person_has_PunchedIN_on_some_other_site)}};
        for (String[] employee : refused) {
            search(search, R.id.tvMobileNo, employee[0], employee[1]).findViewById(R.id.txt_attendance).performClick();
            waitForDialog(employee[1] + " " + employee[2]);
            press(BUTTON_POSITIVE);
        }
        // Drains every intent the search started and asserts that none opened the marking screen.
        for (Intent i; (i = shadowOf(search.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null
                    && MarkAttendanceForOtherEmployeeActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }
}
