/*
 * Tests when MethodUtils.checkLoginTimeAndLogout ends a session, by backdating the last login time
 * kept in SharedPreference. The first test does a full sign-in and then a fresh HomeActivity
 * launch; the others call the check directly on the application context after setting a user id by
 * hand. A logout empties the user id and the user, CioMasterVO and reference tables. A punch saved
 * with DataUtil.saveDataforServer keeps the session past the limit. The limit comes from the
 * employee_logout_after_hr reference row, or from a default when no such row exists.
 */
package com.ixretec.attendance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.fragment.LanguageFragment;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.UserMasterVO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class MethodUtilsTest extends AppTestBase {

    /**
     * One hour in milliseconds, as a long to match the millisecond clock it is subtracted from.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void loginOlderThanTheReferenceHoursIsWipedAtStart() {
        HomeActivity home = signIn("9876543210", "IX1001");
        SharedPreference prefs = new SharedPreference(home);
        // The server's employee_logout_after_hr is 14.
        prefs.setLastLoginTime(System.currentTimeMillis() - 15 * HOUR);

        // A fresh launch must catch the 15 h old login and route to the language screen instead of
        // staying signed in.
        HomeActivity later = launchHome().get();
        waitFor("language screen", () -> shown(later) instanceof LanguageFragment);
        // Logout leaves an empty user id rather than null, and clears all three master tables.
        assertEquals("", prefs.getUserId());
        assertEquals(0, UserMasterVO.count(UserMasterVO.class));
        assertEquals(0, CioMasterVO.count(CioMasterVO.class));
        assertEquals(0, ReferenceMasterVO.count(ReferenceMasterVO.class));
    }

    @Test
    public void keepsTheLoginUnderTheLimitOrWhileAPunchWaitsForUpload() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreference prefs = new SharedPreference(app);
        prefs.set_Userid("1001");

        // Without the reference the limit is 14 h.
        prefs.setLastLoginTime(System.currentTimeMillis() - 13 * HOUR);
        // 13 h is under the 14 h default, so the check returns false and nothing is cleared.
        assertFalse(MethodUtils.checkLoginTimeAndLogout(app));

        prefs.setLastLoginTime(System.currentTimeMillis() - 15 * HOUR);
        // A saved punch makes the check keep the session even at 15 h, so both the user id and the
        // punch row survive.
        DataUtil.saveDataforServer(app, SITE_LAT, SITE_LNG, "", "PUNCH-IN", "101", "", null, "", "", "3");
        assertFalse(MethodUtils.checkLoginTimeAndLogout(app));
        assertEquals("1001", prefs.getUserId());
        assertEquals(1, AttendanceHistoryVO.count(AttendanceHistoryVO.class));
    }

    @Test
    public void theReferenceSetsTheHours() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreference prefs = new SharedPreference(app);
        prefs.set_Userid("1001");
        // One reference row lowers the limit to 2 h; the value arrives as a JSON string.
        MethodUtils.updateReferenceMaster(Collections.singletonList(new Gson().fromJson(
                "{\"ref_key\":\"employee_logout_after_hr\",\"value\":\"2\"}", ReferenceMasterVO.class)));

        // 1 h is inside the 2 h limit, while 3 h is past it, so the second check returns true and
        // logs out.
        prefs.setLastLoginTime(System.currentTimeMillis() - HOUR);
        assertFalse(MethodUtils.checkLoginTimeAndLogout(app));
        prefs.setLastLoginTime(System.currentTimeMillis() - 3 * HOUR);
        assertTrue(MethodUtils.checkLoginTimeAndLogout(app));
        // The logout also deletes the reference row that set the limit.
        assertEquals("", prefs.getUserId());
        assertEquals(0, ReferenceMasterVO.count(ReferenceMasterVO.class));
    }
}
