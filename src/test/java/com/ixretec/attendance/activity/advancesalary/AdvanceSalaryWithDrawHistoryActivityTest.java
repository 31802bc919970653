/*
 * Checks the withdrawal history reached from the advance salary screen: its rows are listed newest
 * first, and a row added to the stub server appears after a refresh. Each row is compared as its
 * texts joined with "|", and the refresh is driven through the layout's own listener.
 */
package com.ixretec.attendance.activity.advancesalary;

import static org.junit.Assert.assertEquals;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

public class AdvanceSalaryWithDrawHistoryActivityTest extends SignedInScreenTest {

    @Test
    public void withdrawalsListedNewestFirstAndRefreshed() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.cardAdvanceSalary).performClick();
        AdvanceSalaryActivity advance = opened(home, AdvanceSalaryActivity.class);
        advance.findViewById(R.id.tabHistory).performClick();
        AdvanceSalaryWithDrawHistoryActivity history = opened(advance, AdvanceSalaryWithDrawHistoryActivity.class);
        // Each expected string is one row's texts in layout order. The five-day-old pending
        // withdrawal comes before the twenty-day-old one, so the list is newest first.
        assertEquals(Arrays.asList(
                "Date:|" + LocalDate.now().minusDays(5) + " 09:45:00|Amount:|Rs. 1500|Status:|Pending|Account:|30012345678|Transaction ID:|TXN9002",
                "Date:|" + LocalDate.now().minusDays(20) + " 14:10:00|Amount:|Rs. 2000|Status:|Success|Account:|30012345678|Transaction ID:|TXN9001"),
                rows(history.getWindow().getDecorView(), R.id.rec_emp_latter_history));

        // The new withdrawal, dated today, is added straight to the server's table under its lock,
        // as if it had been made elsewhere.
        synchronized (StubServer.data()) {
            JsonObject w = new JsonObject();
            w.addProperty("employee_code", "IX1001");
            w.addProperty("date_time", LocalDate.now() + " 08:00:00");
            w.addProperty("last_withdrawal_amount", "500");
            w.addProperty("status", "Success");
            w.addProperty("account_no", "30012345678");
            w.addProperty("transaction_id", "TXN9003");
            StubServer.data().table("withdrawals").add(w);
        }
        pullToRefresh(history.findViewById(R.id.swapeRefresh));
        // The new row is found by its transaction id rather than its position, and its amount is
        // shown with the "Rs. " prefix.
        assertEquals("Rs. 500", text(row(history, R.id.rec_emp_latter_history, R.id.tvTransaction, "TXN9003"), R.id.tvAmount));
    }

    /** The user's pull: SwipeRefreshLayout hands it to its listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout exposes no getter for its listener, so the private field is read by
        // name. The helper breaks if that field name changes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
