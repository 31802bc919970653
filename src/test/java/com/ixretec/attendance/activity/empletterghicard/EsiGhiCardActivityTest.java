/*
 * Checks the ESI and GHI cards screen opened from the drawer: each card shows its UAN, a missing
 * UAN is masked, and tapping the ESI card downloads it and opens it by a VIEW intent. An employee
 * with only a GHI card sees just that card, and after that card is removed from the stub server
 * the screen shows its empty message.
 */
package com.ixretec.attendance.activity.empletterghicard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;

import stubserver.StubServer;

public class EsiGhiCardActivityTest extends SignedInScreenTest {

    private static final String ESI = "https://hr-portal.example/letter_service/uploads/cards/esi_IX1001.pdf";

    @Test
    public void cardsShownWithNameAndUanAndOneDownloadedAndOpened() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_esi_ghi_cards);
        EsiGhiCardActivity screen = opened(home, EsiGhiCardActivity.class);
        // The cards load asynchronously, so the test waits for the ESI card's UAN text.
        waitFor("the cards", () -> text(screen, R.id.tv_esi_No).equals("UAN No: 100912345678"));
        assertEquals("Ravi Kumar", text(screen, R.id.tv_esi_EmpName));
        // The GHI card has no UAN: it is masked.
        assertEquals("UAN No: XXXX XXXX XXXX", text(screen, R.id.tv_ghi_No));

        // Tapping the ESI card downloads its address and then opens that same address.
        screen.findViewById(R.id.cardEsi).performClick();
        assertEquals(ESI, lastDownload());
        assertEquals(ESI, started(screen, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
    }

    @Test
    public void missingCardsShowTheirMessage() {
        // Peregrine's guard has a GHI card only.
        HomeActivity home = signIn("9876543213", "PG2002");
        // This employee has only a GHI card, so the ESI card is hidden and the empty message stays
        // hidden too.
        drawer(home, R.id.nav_esi_ghi_cards);
        EsiGhiCardActivity one = opened(home, EsiGhiCardActivity.class);
        waitFor("the GHI card", () -> text(one, R.id.tv_ghi_No).equals("UAN No: 100998765432"));
        assertEquals(View.GONE, one.findViewById(R.id.cardEsi).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.tv_noCard).getVisibility());
        // The first screen is closed before the drawer opens the screen again.
        one.finish();

        // The same employee once the card is withdrawn: no card at all.
        synchronized (StubServer.data()) {
            // The card row is removed under the store's lock, so the next fetch returns no card.
            StubServer.data().table("cards").remove(StubServer.data().find("cards", "code", "PG2002"));
        }
        drawer(home, R.id.nav_esi_ghi_cards);
        EsiGhiCardActivity none = opened(home, EsiGhiCardActivity.class);
        // Once the empty answer arrives, both cards are hidden and only the message is shown.
        waitFor("the empty answer", () -> none.findViewById(R.id.tv_noCard).getVisibility() == View.VISIBLE);
        assertEquals("No card found", text(none, R.id.tv_noCard));
        assertEquals(View.GONE, none.findViewById(R.id.cardEsi).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.cardGhi).getVisibility());
    }
}
