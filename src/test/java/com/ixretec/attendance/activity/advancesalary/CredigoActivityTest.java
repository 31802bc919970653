/*
 * Checks that the web screen opened from the drawer loads the page configured for the signed-in
 * employee's company. For a company with no page, the screen shows a message, finishes and loads
 * nothing.
 */
package com.ixretec.attendance.activity.advancesalary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CredigoActivityTest extends SignedInScreenTest {

    @Test
    public void opensThePageSetForTheUsersCompany() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_credigo);
        CredigoActivity screen = opened(home, CredigoActivity.class);
        // The page depends on the employee's company, so this is the address set for the first
        // employee's company.
        assertEquals("https://portal.example/credigo/ixretec", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void unknownCompanyGetsItsMessageAndTheScreenCloses() {
        synchronized (StubServer.data()) {
            // The company is changed before sign-in so the screen sees a company that has no page
            // configured.
            StubServer.data().find("employees", "code", "IX1002").addProperty("company", "Acme Facilities");
        }
        HomeActivity home = signIn("9876543211", "IX1002");
        drawer(home, R.id.nav_credigo);
        CredigoActivity screen = opened(home, CredigoActivity.class);
        assertEquals("No URL Found", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A null last URL means the WebView was never asked to load anything.
        assertEquals(null, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
