/*
 * Robolectric tests for the salary-slip list and the slip detail it opens. The first test reaches
 * the list through the drawer, checks the rows and opens the June slip by clicking its card. It
 * checks the slip's fields, switches the language spinner to Hindi and checks that labels change
 * while amounts stay the same. It then checks that Download both fetches the PDF and starts a
 * viewer on it. The second test signs in as an employee with no slips and expects the empty state.
 */
package com.ixretec.attendance.activity.salarysliplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;
import com.ixretec.attendance.activity.salaryslip.SalarySlipActivity;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SalarySlipListActivityTest extends SignedInScreenTest {

    /**
     * The URL that the download request and the ACTION_VIEW intent must both use.
     */
    private static final String PDF = "https://payroll.example/attendance/upload/salary_slip/slip_5002.pdf";

    @Test
    public void slipOpenedFromTheListShownInHindiAndItsPdfDownloaded() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_salary_slips);
        SalarySlipListActivity list = opened(home, SalarySlipListActivity.class);
        // Each row is month, site and designation joined by "|", with the older month first.
        assertEquals(Arrays.asList("May-2025|Ixretec HQ Gurugram|Site Supervisor", "Jun-2025|Ixretec HQ Gurugram|Site Supervisor"),
                rows(list.getWindow().getDecorView(), R.id.recSalarySlipList));

        // row() picks the list item whose tvMonths text is "Jun-2025". The click goes to its
        // cardClick view, which carries the listener.
        row(list, R.id.recSalarySlipList, R.id.tvMonths, "Jun-2025").findViewById(R.id.cardClick).performClick();
        SalarySlipActivity slip = opened(list, SalarySlipActivity.class);
        // The slip's details load after the screen opens, so the test waits until a field is
        // filled before reading the others.
        waitFor("the slip", () -> text(slip, R.id.emp_Name).equals("Ravi Kumar"));
        assertEquals("IX1001", text(slip, R.id.emp_Code));
        assertEquals("Employee Name:", text(slip, R.id.tv_emp_Name));
        assertEquals("State Bank, 30012345678, SBIN0001234", text(slip, R.id.emp_BankDetails));
        assertEquals("Net Pay 19,905.00", text(slip, R.id.tv_netPay));
        // Rows of the three recyclers are label|value pairs. contains() is used because only a few
        // entries are checked.
        assertTrue(rows(slip.getWindow().getDecorView(), R.id.recsevenData).contains("Working Days|25.0"));
        assertTrue(rows(slip.getWindow().getDecorView(), R.id.rec_Earnings).contains("Overtime|750.00"));
        assertTrue(rows(slip.getWindow().getDecorView(), R.id.rec_Ded).contains("ESI|165.00"));

        ((Spinner) slip.findViewById(R.id.sp_Lang)).setSelection(2);
        waitFor("the slip in Hindi", () -> text(slip, R.id.tv_emp_Name).equals("कर्मचारी का नाम:"));
        assertEquals("hi", new SharedPreference(slip).getLanguage());
        // Only the label is translated. The amount 19,905.00 keeps its Latin digits and grouping.
        assertEquals("शुद्ध वेतन 19,905.00", text(slip, R.id.tv_netPay));
        assertTrue(rows(slip.getWindow().getDecorView(), R.id.recsevenData).contains("कार्य दिवस|25.0"));
        assertTrue(rows(slip.getWindow().getDecorView(), R.id.rec_Earnings).contains("ओवरटाइम|750.00"));

        // One click must do two things: hand the PDF URL to the download path and start a viewer
        // for it.
        slip.findViewById(R.id.tvDownload).performClick();
        assertEquals(PDF, lastDownload());
        // started() finds the launched intent by its action, so other intents started on the way
        // do not disturb the check.
        Intent view = started(slip, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(PDF, view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void employeeWithoutSlipsSeesTheNoDataText() {
        HomeActivity home = signIn("9876543211", "IX1002");
        drawer(home, R.id.nav_salary_slips);
        SalarySlipListActivity list = opened(home, SalarySlipListActivity.class);
        waitFor("no data", () -> list.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        // The column-title bar is hidden together with the empty list.
        assertEquals(View.GONE, list.findViewById(R.id.con_titles).getVisibility());
        waitFor("the server's message", () -> "No salary slip available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
