/*
 * Walks a signed-in employee through the accessories screen: it checks the listed requests, adds a
 * new one, answers a delivered item first No and then Yes with a camera photo, and rejects a form
 * with no description or a Yes with no photo. The app talks to StubServer, so each outcome is
 * checked twice, on the row the list shows and in the record the server kept. Rows are found with
 * row(), which waits and scrolls until a row shows the given text, so each assertion runs only
 * after the screen has refreshed.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class RequestAccessoriesActivityTest extends SignedInScreenTest {

    /**
     * Tails of the logged request strings; requestCount counts each request that ends with one of
     * them, so these name the submit and the receive-confirmation calls.
     */
    private static final String SUBMIT = "employee_accessories_request Submit_accessories_request_data";
    private static final String CONFIRM = "employee_accessories_request Accessories_reciving_confirmation_data";

    @Test
    public void listedNewRequestAddedAndDeliveredItemAnsweredNoThenYesWithProofPhoto() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_accessories);
        RequestAccessoriesActivity screen = opened(home, RequestAccessoriesActivity.class);
        View shirt = row(screen, R.id.rvRequestAccessories, R.id.tvRequestId, "601");
        assertEquals("Uniform Shirt", text(shirt, R.id.tvRequestItem));
        assertEquals("Delivered", text(shirt, R.id.tvStatus));
        assertEquals("Pending", text(shirt, R.id.tvConfirmationStatus));
        assertEquals("Requested", text(row(screen, R.id.rvRequestAccessories, R.id.tvRequestId, "602"), R.id.tvStatus));

        screen.findViewById(R.id.btnAddRequest).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((Spinner) add.findViewById(R.id.spAccessories)).setSelection(3);
        ((EditText) add.findViewById(R.id.etDescription)).setText("For night rounds");
        // Spinner position 3 is the item that shows up as the "Torch" row below.
        add.findViewById(R.id.btnSubmit).performClick();
        View torch = row(screen, R.id.rvRequestAccessories, R.id.tvRequestItem, "Torch");
        assertEquals("For night rounds", text(torch, R.id.tvDescription));
        assertEquals("Requested", text(torch, R.id.tvStatus));

        row(screen, R.id.rvRequestAccessories, R.id.tvRequestId, "601").findViewById(R.id.noButton).performClick();
        Dialog no = ShadowDialog.getLatestDialog();
        // The No dialog hides the camera button; only a Yes needs a proof photo.
        assertEquals(View.GONE, no.findViewById(R.id.imgAttach).getVisibility());
        ((EditText) no.findViewById(R.id.commit_input)).setText("Wrong size");
        no.findViewById(R.id.submit_button).performClick();
        View declined = row(screen, R.id.rvRequestAccessories, R.id.tvConfirmationStatus, "Not Received");
        assertEquals("601", text(declined, R.id.tvRequestId));
        assertEquals("Wrong size", text(declined, R.id.tvRemarks));
        // "No" may still be changed to "Yes" later.
        assertEquals(View.VISIBLE, declined.findViewById(R.id.llConfirmation).getVisibility());
        // Reads the server's own record, so the test checks what was saved and not just what the
        // row displays.
        JsonObject stored = request("601");
        assertEquals("N", stored.get("user_confirmation").getAsString());
        assertEquals("Wrong size", stored.get("confirmation_remark").getAsString());

        declined.findViewById(R.id.yesButton).performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        // takePhoto stands in for a camera app that writes a 64x48 JPEG, and returns the Uri the
        // app handed it.
        Uri photo = takePhoto(screen, yes);
        ((EditText) yes.findViewById(R.id.commit_input)).setText("Exchanged for size M");
        yes.findViewById(R.id.submit_button).performClick();
        View received = row(screen, R.id.rvRequestAccessories, R.id.tvConfirmationStatus, "Success");
        assertEquals("601", text(received, R.id.tvRequestId));
        assertEquals("Exchanged for size M", text(received, R.id.tvRemarks));
        assertEquals(View.GONE, received.findViewById(R.id.llConfirmation).getVisibility());
        // The row shows the proof as the server keeps it.
        ImageView proof = received.findViewById(R.id.ivPreview);
        // The proof image loads after the row has updated, so the test polls until it is visible
        // and drawn.
        waitFor("the proof shown", () -> proof.getVisibility() == View.VISIBLE && proof.getDrawable() != null);
        stored = request("601");
        assertEquals("Y", stored.get("user_confirmation").getAsString());
        assertEquals("Exchanged for size M", stored.get("confirmation_remark").getAsString());
        // The stored URL must end with the photo's file name, and the bytes the server kept must
        // decode to 64x48.
        assertStoredPhoto(photo, stored.get("proof_image").getAsString());
    }

    @Test
    public void descriptionAndProofPhotoAreRequired() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_accessories);
        RequestAccessoriesActivity screen = opened(home, RequestAccessoriesActivity.class);
        row(screen, R.id.rvRequestAccessories, R.id.tvRequestId, "601");

        screen.findViewById(R.id.btnAddRequest).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Fill Description", ShadowToast.getTextOfLatestToast());
        // A missing description keeps the dialog open with a toast instead of sending anything.
        assertTrue(add.isShowing());
        add.findViewById(R.id.ivClose).performClick();

        row(screen, R.id.rvRequestAccessories, R.id.tvRequestId, "601").findViewById(R.id.yesButton).performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, yes.findViewById(R.id.imgAttach).getVisibility());
        yes.findViewById(R.id.submit_button).performClick();
        assertEquals("Please upload proof image!", ShadowToast.getTextOfLatestToast());
        assertTrue(yes.isShowing());
        // Runs all posted main-thread work first, so a request queued by either tap would already
        // be logged.
        shadowOf(Looper.getMainLooper()).idle();
        // A zero total shows that neither rejected form reached the server.
        assertEquals(0, requestCount(SUBMIT) + requestCount(CONFIRM));
    }

    /**
     * Locks the same object the other helpers lock while reading stub data, and returns a deep
     * copy so later server updates cannot change the snapshot a test holds.
     */
    private static JsonObject request(String id) {
        synchronized (StubServer.data()) {
            return StubServer.data().find("accessories_requests", "request_id", id).deepCopy();
        }
    }
}
