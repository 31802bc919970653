/*
 * Robolectric tests for the dashboard's four-page pager and the face-registration popup it can
 * raise. One test signs in as an employee without a registered face and closes the phone-number
 * picker left open by login. It takes a photo through the camera activity's result and checks the
 * stub server's stored face and status. Then it checks that the dashboard re-reads the status and
 * shows the pending popup. The other test walks the pages with the arrow buttons, checking titles,
 * arrow visibility and the fragment behind each page. The static helpers here are package-visible,
 * so other tests in this package can find and read the popup.
 */
package com.ixretec.attendance.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.CameraActivity2;
import com.ixretec.attendance.activity.CameraActivity2Test;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.StubServer;

/** The dashboard pager and its face-registration gate. */
public class DashboardViewPagerFragmentTest extends AppTestBase {

    @Test
    public void unregisteredFaceIsPhotographedAndUploaded() throws Exception {
        // This employee's stub record has no registered face, so the dashboard raises the camera
        // popup.
        HomeActivity home = signIn("9876543212", "PG2001");
        closePhoneNumberPicker(home);
        FaceRegisterStatusPopup popup = popup(home);
        assertEquals(home.getString(R.string.face_not_registered_alert), text(popup, R.id.tvAlertmsg));
        // Both the alert text and the camera button must stretch across the dialog, not collapse
        // to a narrow column.
        assertDrawnWide(popup.getView(), R.id.tvAlertmsg, R.id.tvCamera);

        popup.getView().findViewById(R.id.tvCamera).performClick();
        // The camera activity is started for a result. Its intent is taken so a capture can be
        // faked and fed back.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity2.class.getName(), camera.getComponent().getClassName());
        // capture() writes a photo and returns the result intent, which carries the file in its
        // "path" extra.
        Intent photo = CameraActivity2Test.capture(camera);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, photo);

        // The upload runs in the background. It is done once the stub server has a faces row for
        // staff id 1003.
        waitFor("face upload", () -> face("1003") != null);
        JsonObject face = face("1003");
        // request_type "1" is the value this registration request must send.
        assertEquals("1", face.get("request_type").getAsString());
        // The stored file is keyed by the image URL without its scheme. It must hold exactly the
        // bytes of the photo taken.
        assertArrayEquals(Files.readAllBytes(Paths.get(photo.getStringExtra("path"))),
                StubServer.data().files.get(face.get("image").getAsString().replace("https://", "")));
        // Status "2" is the pending state the server sets after the upload.
        assertEquals("2", StubServer.data().employee("1003").get("face_register_status").getAsString());
        // The dashboard asks again and shows the pending popup with the photo just sent.
        SharedPreference prefs = new SharedPreference(home);
        // The app stores the pending status and the photo's path locally. The pending popup then
        // shows that photo and hides the camera button.
        waitFor("pending status", () -> "2".equals(prefs.getFaceRegisterStatus()));
        assertEquals(photo.getStringExtra("path"), prefs.getLastFaceRegisterPath());
        FaceRegisterStatusPopup pending = popup(home);
        assertEquals(home.getString(R.string.face_registeration_pending_alert), text(pending, R.id.tvAlertmsg));
        assertEquals(View.VISIBLE, pending.getView().findViewById(R.id.ivFace).getVisibility());
        assertEquals(View.GONE, pending.getView().findViewById(R.id.tvCamera).getVisibility());
    }

    @Test
    public void arrowsWalkTheFourPagesWithTheirTitles() {
        HomeActivity home = signIn("9876543210", "IX1001");
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        TextView title = home.findViewById(R.id.toolbar_title);
        View left = home.findViewById(R.id.iv_left), right = home.findViewById(R.id.iv_right);
        String[] titles = home.getResources().getStringArray(R.array.dashboard_headers);
        // There are exactly four pages. The left arrow is hidden on page 0.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(titles[0], title.getText().toString());
        assertEquals(View.GONE, left.getVisibility());

        Fragment dashboard = shown(home);
        Class<?>[] pages = {MarkAttendanceDashboardFragment.class, AttendanceHistoryCalendarFragment.class,
                AttendaceHistoryListFragment.class, FutureRoasterPlanFragment.class};
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // here is the position.
        assertTrue(pages[0].isInstance(dashboard.getChildFragmentManager().findFragmentByTag("f0")));
        for (int page = 1; page <= 3; page++) {
            right.performClick();
            // Each press starts a page change, and the looper is run forward so the pager and
            // title settle before the checks.
            idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(titles[page], title.getText().toString());
            assertTrue(pages[page].isInstance(dashboard.getChildFragmentManager().findFragmentByTag("f" + page)));
        }
        // The right arrow is hidden on the last page. A press on it anyway leaves the pager at
        // page 3.
        assertEquals(View.GONE, right.getVisibility());
        right.performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());

        left.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Two quick presses and one idle still step back two pages, from page 2 to page 0.
        left.performClick();
        left.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(titles[0], title.getText().toString());
        assertEquals(View.GONE, left.getVisibility());

        // A registered face raises no popup.
        assertNull(shownPopup(home));
    }

    /**
     * The login screen opened Play services' phone-number picker, which Robolectric never answers; the user
     * closes it. (A request left unanswered would take the next fragment result, here the camera's.)
     */
    static void closePhoneNumberPicker(HomeActivity home) {
        // The request code of the last IntentSender request identifies the picker, so the
        // cancelled result reaches the right callback.
        shadowOf(home).callOnActivityResult(shadowOf(home).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
    }

    /**
     * Waits until a popup is showing, then returns it.
     */
    static FaceRegisterStatusPopup popup(HomeActivity home) {
        waitFor("face popup", () -> shownPopup(home) != null);
        return shownPopup(home);
    }

    /** The face popup on screen, or null. */
    static FaceRegisterStatusPopup shownPopup(HomeActivity home) {
        FaceRegisterStatusPopup shownPopup = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // A popup counts only with its view created and its dialog showing. Fragments that are
            // attached but dismissed are skipped.
            if (fragment instanceof FaceRegisterStatusPopup && fragment.getView() != null
                    && ((FaceRegisterStatusPopup) fragment).getDialog() != null && ((FaceRegisterStatusPopup) fragment).getDialog().isShowing()) {
                // The loop does not stop at a match, so if several popups are showing, the last
                // one in the manager's list is returned.
                shownPopup = (FaceRegisterStatusPopup) fragment;
            }
        }
        return shownPopup;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** A dialog's view, once drawn, spans most of the screen's width, and so do the given texts in it. */
    static void assertDrawnWide(View dialog, int... texts) {
        // Width stays 0 until layout has run, so the check waits for the first layout pass.
        waitFor("dialog drawn", () -> dialog.getWidth() > 0);
        int screen = dialog.getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic: on a 1080 px screen, 1080 * 2 / 3 = 720, so the dialog must be wider
        // than 720 px.
        assertTrue(dialog.getWidth() + " of " + screen + " px", dialog.getWidth() > screen * 2 / 3);
        for (int id : texts) {
            TextView text = dialog.findViewById(id);
            // Each listed text must be wider than half the screen, more than 540 px on a 1080 px
            // screen.
            assertTrue(text.getText() + ": " + text.getWidth() + " px", text.getWidth() > screen / 2);
        }
    }

    private static JsonObject face(String staffId) {
        // The faces table is read under the stub data's lock, as the server writes it from its own
        // thread.
        synchronized (StubServer.data()) {
            return StubServer.data().find("faces", "userid", staffId);
        }
    }

    private static void idle() {
        // idleFor moves the main looper's clock forward 500 ms and runs every task due in that
        // time, including the pager's scroll and title update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
