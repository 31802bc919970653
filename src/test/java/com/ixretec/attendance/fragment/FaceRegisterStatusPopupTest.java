/*
 * Walks the face-registration popup through three server statuses for one signed-in employee. It
 * starts at pending; the test then edits the employee record on the stub server, taps Refresh, and
 * waits for whatever the app shows next. Helpers from DashboardViewPagerFragmentTest locate the
 * shown popup and read its message. setServerStatus changes the stub's shared data under the same
 * lock that the other helpers take on that object.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.popup;
import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.shownPopup;
import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;

import stubserver.StubServer;

/** What the face popup offers for each registration status, refreshed from the server. */
public class FaceRegisterStatusPopupTest extends AppTestBase {

    @Test
    public void refreshShowsPendingRejectedThenNoPopup() {
        // Pending, with no photo taken on this phone: no image, no camera.
        HomeActivity home = signIn("9876543216", "PG2003");
        FaceRegisterStatusPopup popup = popup(home);
        assertEquals(home.getString(R.string.face_registeration_pending_alert), text(popup, R.id.tvAlertmsg));
        // With no local photo the image view is gone.
        assertEquals(View.GONE, popup.getView().findViewById(R.id.ivFace).getVisibility());
        assertEquals(View.GONE, popup.getView().findViewById(R.id.tvCamera).getVisibility());

        // Rejected on the server: Refresh offers the camera again.
        setServerStatus("1007", "3");
        // The server change is not pushed, so the click is what makes the app fetch again.
        popup.getView().findViewById(R.id.ivRefresh).performClick();
        String rejected = home.getString(R.string.face_registeration_rejected_alert);
        // The popup is looked up afresh on each poll rather than through the earlier reference,
        // and the wait ends only when its message is the rejected text.
        waitFor("rejected popup", () -> shownPopup(home) != null && rejected.equals(text(shownPopup(home), R.id.tvAlertmsg)));
        assertEquals(View.VISIBLE, shownPopup(home).getView().findViewById(R.id.tvCamera).getVisibility());

        // Approved: Refresh closes the gate.
        setServerStatus("1007", "1");
        shownPopup(home).getView().findViewById(R.id.ivRefresh).performClick();
        SharedPreference prefs = new SharedPreference(home);
        // The stored status is checked first, so the test proves that the app saved status 1 and
        // did not only hide the popup.
        waitFor("registered status", () -> "1".equals(prefs.getFaceRegisterStatus()));
        waitFor("popup gone", () -> shownPopup(home) == null);
    }

    private static void setServerStatus(String staffId, String status) {
        // Writes under the data object's lock, the same lock the other helpers hold while reading
        // or changing it.
        synchronized (StubServer.data()) {
            StubServer.data().employee(staffId).addProperty("face_register_status", status);
        }
    }
}
