/*
 * Launches HomeActivity signed out and signed in, and checks which fragment it shows and that
 * choosing Hindi stores the language code.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.fragment.DashboardViewPagerFragment;
import com.ixretec.attendance.fragment.LanguageFragment;
import com.ixretec.attendance.fragment.LoginFragment;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;

/** The launcher: language and login screens when signed out, the dashboard when signed in. */
public class HomeActivityTest extends AppTestBase {

    @Test
    public void signedOutShowsLanguageThenLogin() {
        HomeActivity home = launchHome().get();
        assertTrue(shown(home) instanceof LanguageFragment);

        home.findViewById(R.id.rbHindi).performClick();
        home.findViewById(R.id.btnContinue).performClick();
        waitFor("login screen", () -> shown(home) instanceof LoginFragment);
        // Hindi is stored as the code "hi".
        assertEquals("hi", new SharedPreference(home).getLanguage());
    }

    @Test
    public void signedInOpensDashboard() {
        // Signing in first, then launching afresh, must land on the dashboard.
        signIn("9876543211", "IX1002");
        HomeActivity again = launchHome().get();
        waitFor("dashboard", () -> shown(again) instanceof DashboardViewPagerFragment);
    }
}
