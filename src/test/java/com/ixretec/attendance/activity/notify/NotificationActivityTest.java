/*
 * Robolectric tests for the notification inbox. Each test signs in as a stub-server employee and
 * opens the inbox from the bell icon, or from a HomeActivity built with the extra that a tapped
 * push carries. It then compares the inbox's recycler rows with what the stub server sends. The
 * empty-inbox test first deletes a notification row from the shared stub data, under its lock, so
 * that the request comes back with nothing.
 */
package com.ixretec.attendance.activity.notify;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

public class NotificationActivityTest extends SignedInScreenTest {

    @Test
    public void inboxFromTheBellAndFromATappedPushListsTheServersNotifications() {
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.img_notification).performClick();
        NotificationActivity inbox = opened(home, NotificationActivity.class);
        // Each expected row is title, body and timestamp joined by "|", newest first. The dates
        // are computed from today, so they match only data seeded one and two days back.
        assertEquals(Arrays.asList("Salary credited|Your salary for last month has been credited.|" + LocalDate.now().minusDays(1) + " 11:30:00",
                "Holiday notice|The office stays closed on the coming public holiday.|" + LocalDate.now().minusDays(2) + " 10:00:00"),
                rows(inbox.getWindow().getDecorView(), R.id.recNotification));
        // The first inbox is closed before a second HomeActivity opens another inbox through the
        // push path.
        inbox.finish();

        // The push's notification opens HomeActivity with fragmentname "NOTIFICATION HISTORY".
        Intent tap = new Intent(home, HomeActivity.class).putExtra("fragmentname", "NOTIFICATION HISTORY");
        // setup() takes the new activity through create, start and resume, so the "fragmentname"
        // extra is handled while it launches, with no user action.
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        NotificationActivity again = opened(fromPush, NotificationActivity.class);
        // Only the titles are compared, because the push route is checked for reaching the same
        // list, not for formatting.
        assertEquals(Arrays.asList("Salary credited", "Holiday notice"), titles(again));
    }

    @Test
    public void emptyInboxShowsTheNoDataText() {
        // The stub data is shared with the server that answers the app's requests, so it is
        // changed only while holding its lock.
        synchronized (StubServer.data()) { // only the notice to all would reach this employee
            StubServer.data().table("notifications").remove(StubServer.data().find("notifications", "id", "401"));
        }
        HomeActivity home = signIn("9876543211", "IX1002");
        home.findViewById(R.id.img_notification).performClick();
        NotificationActivity inbox = opened(home, NotificationActivity.class);
        // The list arrives asynchronously, so the test polls for the no-data text rather than
        // checking it once.
        waitFor("no data", () -> inbox.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        // The toast carries the server's status message, which shows that the empty state came
        // from the reply.
        waitFor("the server's status", () -> "No notification found".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> titles(NotificationActivity inbox) {
        List<String> out = new ArrayList<>();
        for (String row : rows(inbox.getWindow().getDecorView(), R.id.recNotification)) {
            // split takes a regex, so the pipe is escaped; field 0 is the title.
            out.add(row.split("\\|")[0]);
        }
        return out;
    }
}
