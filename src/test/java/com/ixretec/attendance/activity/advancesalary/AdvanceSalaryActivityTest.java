/*
 * Tests the advance salary flow: the screen loads its terms into a WebView, proceed is enabled
 * only while the terms box is ticked, and a confirmed proceed opens the partner web screen with a
 * signed JWT. Tokens are checked against the HMAC key of the employee's company, which is the
 * primary key for one company and the secondary key for another. The partner screen must load its
 * page with the same token in the query string.
 */
package com.ixretec.attendance.activity.advancesalary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

public class AdvanceSalaryActivityTest extends SignedInScreenTest {

    @Test
    public void termsAcceptedThenProceedOpensThePartnerWithTheEmployeesToken() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.cardAdvanceSalary).performClick();
        AdvanceSalaryActivity screen = opened(home, AdvanceSalaryActivity.class);
        WebView terms = screen.findViewById(R.id.tv_txt_terms);
        // The terms arrive through loadData after a server call, so the test waits until the
        // WebView has loaded any data at all.
        waitFor("the terms", () -> shadowOf(terms).getLastLoadData() != null);
        assertTrue(shadowOf(terms).getLastLoadData().data.contains("Advance salary terms"));

        assertFalse(screen.findViewById(R.id.tabProceed).isEnabled());
        screen.findViewById(R.id.checkTerms).performClick();
        assertTrue(screen.findViewById(R.id.tabProceed).isEnabled());
        screen.findViewById(R.id.tabProceed).performClick();
        // Proceed opens a confirmation dialog first, and only its positive button moves on. The
        // looper is idled afterwards so the resulting start is processed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RefyneWebViewActivity partner = opened(screen, RefyneWebViewActivity.class);
        String token = partner.getIntent().getStringExtra("jwt_token");
        // Parsing fails with an exception if the token was signed with any other key, so this line
        // also proves which key the app used.
        Claims claims = claims(token, "REPLACE_WITH_PRIMARY_JWT_SECRET_KEY");
        assertEquals("https://mobility.attendance.example", claims.getIssuer());
        assertEquals("IX1001", claims.get("employeeId"));
        assertTrue("the token expires", claims.getExpiration().after(claims.getIssuedAt()));
        String url = shadowOf((WebView) partner.findViewById(R.id.webView)).getLastLoadedUrl();
        // The token is passed to the partner page unchanged, as the token query parameter.
        assertEquals("https://mobility.attendance.example/?token=" + token, url);
        // The partner's page (a stand-in) shows whom the token names.
        try (InputStream page = new URL(url).openStream()) {
            // The served page is fetched over the network and must name the employee in the token.
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Employee IX1001"));
        }
    }

    @Test
    public void untickingTheTermsDisablesProceedAndOtherCompaniesSignWithTheirKey() {
        // This employee belongs to a different company, so this test checks the signing key for
        // that company.
        HomeActivity home = signIn("9876543213", "PG2002");
        home.findViewById(R.id.cardAdvanceSalary).performClick();
        AdvanceSalaryActivity screen = opened(home, AdvanceSalaryActivity.class);
        screen.findViewById(R.id.checkTerms).performClick();
        // The second click unticks the box, which shows the toast and disables proceed again.
        screen.findViewById(R.id.checkTerms).performClick();
        assertEquals("Please accept terms and conditions for withdraw.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.tabProceed).isEnabled());

        screen.findViewById(R.id.checkTerms).performClick();
        screen.findViewById(R.id.tabProceed).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String token = opened(screen, RefyneWebViewActivity.class).getIntent().getStringExtra("jwt_token");
        // The secondary key verifies this company's token, so the key is chosen per company.
        assertEquals("PG2002", claims(token, "REPLACE_WITH_SECONDARY_JWT_SECRET_KEY").get("employeeId"));
    }

    /** The token's claims, checked against the secret the app signs with. */
    private static Claims claims(String token, String secret) {
        // hmacShaKeyFor rejects keys shorter than 256 bits. parseClaimsJws throws on a bad
        // signature or an expired token, so a returned body means the token verified.
        return Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8)))
                .build().parseClaimsJws(token).getBody();
    }
}
