/*
 * Exercises campaigns from the drawer: the list, its detail screen, the winners dialog and the yes
 * and no answer dialogs that write a confirmation row to the stub server. The first test declines,
 * sees the answer on a restarted list, then changes it to yes with a camera photo and sees the
 * proof shown. The second checks that a yes needs a photo and that a campaign the employee did not
 * win offers no answer. The third binds the winner adapter directly to check that a reused row
 * clears a previous photo.
 */
package com.ixretec.attendance.activity.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;
import com.ixretec.attendance.adapter.CampaignWinnerListAdapter;
import com.ixretec.attendance.vo.CampaignsResponseModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

public class CampaignsActivityTest extends SignedInScreenTest {

    @Test
    public void winnerSeesCampaignAndWinnersThenDeclinesThenConfirmsWithProofPhoto() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_campaigns);
        CampaignsActivity list = opened(home, CampaignsActivity.class);
        View safety = row(list, R.id.rv_campaigns, R.id.titleTextView, "Safety Star");
        assertEquals("Active", text(safety, R.id.campaignStatusTextView));
        assertEquals("Pending", text(safety, R.id.confirmationStatusTextView));
        // The remarks area stays hidden until an answer with a remark exists.
        assertEquals(View.GONE, safety.findViewById(R.id.remarks).getVisibility());

        safety.findViewById(R.id.mainCardView).performClick();
        CampaignDetailsActivity details = opened(list, CampaignDetailsActivity.class);
        assertEquals("Safety Star", text(details, R.id.titleTextView));
        assertEquals("Best safety practice on site this quarter.", text(details, R.id.desciptionTextView));
        assertEquals("Congratulations! You won a gift voucher.", text(details, R.id.cnfMsgTextView));
        // The confirmation buttons show only for a winner who has not yet confirmed.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llConfirmation).getVisibility());
        details.findViewById(R.id.tvWinnerList).performClick();
        Dialog winners = ShadowDialog.getLatestDialog();
        // Names are taken from the second field of each winner row.
        assertEquals(Arrays.asList("Ravi Kumar", "Sunita Sharma"), names(winners));
        winners.findViewById(R.id.ivClose).performClick();

        details.findViewById(R.id.noButton).performClick();
        Dialog no = ShadowDialog.getLatestDialog();
        // A "no" answer needs no proof, so the attach image is hidden in this dialog.
        assertEquals(View.GONE, no.findViewById(R.id.imgAttach).getVisibility());
        ((EditText) no.findViewById(R.id.commit_input)).setText("Voucher not received yet");
        no.findViewById(R.id.submit_button).performClick();
        waitFor("answer saved", details::isFinishing);
        // Submitting closes the detail screen and also the list under it, so a fresh list is
        // opened below.
        assertTrue(list.isFinishing());
        JsonObject stored = confirmation("301", "1001");
        assertEquals("N", stored.get("is_confirmed").getAsString());
        assertEquals("Voucher not received yet", stored.get("remark").getAsString());

        // The list is started again and shows the answer.
        CampaignsActivity again = opened(details, CampaignsActivity.class);
        View answered = row(again, R.id.rv_campaigns, R.id.titleTextView, "Safety Star");
        // A "N" answer is shown as "Not Received", together with its remark.
        assertEquals("Not Received", text(answered, R.id.confirmationStatusTextView));
        assertEquals("Voucher not received yet", text(answered, R.id.remarksTextView));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.remarks).getVisibility());

        // "No" may still be changed to "Yes", with a proof photo from the camera.
        answered.findViewById(R.id.mainCardView).performClick();
        CampaignDetailsActivity declined = opened(again, CampaignDetailsActivity.class);
        declined.findViewById(R.id.yesButton).performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        // The photo comes from the camera helper, and its URI is later compared with the stored
        // proof image.
        Uri photo = takePhoto(declined, yes);
        ((EditText) yes.findViewById(R.id.commit_input)).setText("Voucher received");
        yes.findViewById(R.id.submit_button).performClick();
        waitFor("answer saved", declined::isFinishing);
        stored = confirmation("301", "1001");
        assertEquals("Y", stored.get("is_confirmed").getAsString());
        assertEquals("Voucher received", stored.get("remark").getAsString());
        // Switching the answer to "Y" overwrites the same row's remark and adds the proof image
        // URL.
        assertStoredPhoto(photo, stored.get("proof_image_url").getAsString());

        CampaignsActivity last = opened(declined, CampaignsActivity.class);
        View received = row(last, R.id.rv_campaigns, R.id.titleTextView, "Safety Star");
        assertEquals("Success", text(received, R.id.confirmationStatusTextView));
        received.findViewById(R.id.mainCardView).performClick();
        CampaignDetailsActivity confirmed = opened(last, CampaignDetailsActivity.class);
        assertEquals("Success", text(confirmed, R.id.confirmationStatusTextView));
        assertEquals("Voucher received", text(confirmed, R.id.remarksTextView));
        // Once confirmed, the answer buttons disappear and the proof image is loaded
        // asynchronously, hence the wait.
        assertEquals(View.GONE, confirmed.findViewById(R.id.llConfirmation).getVisibility());
        ImageView proof = confirmed.findViewById(R.id.proofImageView);
        waitFor("the proof shown", () -> proof.getVisibility() == View.VISIBLE && proof.getDrawable() != null);
    }

    @Test
    public void proofPhotoIsRequiredAndOthersWinsOfferNoAnswer() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_campaigns);
        CampaignsActivity list = opened(home, CampaignsActivity.class);

        row(list, R.id.rv_campaigns, R.id.titleTextView, "Safety Star").findViewById(R.id.mainCardView).performClick();
        CampaignDetailsActivity winner = opened(list, CampaignDetailsActivity.class);
        winner.findViewById(R.id.yesButton).performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, yes.findViewById(R.id.imgAttach).getVisibility());
        yes.findViewById(R.id.submit_button).performClick();
        // Without a photo the dialog stays open with this toast.
        assertEquals("Please upload proof image!", ShadowToast.getTextOfLatestToast());
        assertTrue(yes.isShowing());
        // No confirmation request reached the server, so the check happens before any network
        // call.
        assertEquals(0, requestCount("api/campaign Gift_reciving_confirmation_data"));

        row(list, R.id.rv_campaigns, R.id.titleTextView, "Attendance Champion").findViewById(R.id.mainCardView).performClick();
        CampaignDetailsActivity other = opened(list, CampaignDetailsActivity.class);
        // For a campaign the employee did not win, the confirmation area, the winner list link and
        // the banner overlay are all hidden.
        assertEquals(View.GONE, other.findViewById(R.id.llConfirmation).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tvWinnerList).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.bannerOverlay).getVisibility());
    }

    @Test
    public void aWinnerRowReusedForAWinnerWithoutAPhotoDropsThePreviousPhoto() {
        // Any signed-in home serves as the Context here, because the adapter is driven without a
        // list screen.
        HomeActivity home = launchHome().get();
        CampaignsResponseModel.WinnerEmpsDtl withPhoto = new CampaignsResponseModel.WinnerEmpsDtl();
        withPhoto.image = "https://api.attendance.example/letter/uploads/notification/notification_402.png";
        // Two winners: the first has an image URL and the second has none, to mimic a recycled
        // row.
        CampaignWinnerListAdapter adapter = new CampaignWinnerListAdapter(home, Arrays.asList(withPhoto, new CampaignsResponseModel.WinnerEmpsDtl()));
        // One holder is created with view type 0 and bound twice, as a RecyclerView would reuse
        // it.
        CampaignWinnerListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        ImageView photo = holder.itemView.findViewById(R.id.profilePic);
        adapter.onBindViewHolder(holder, 0);
        // The image loads asynchronously, so the test waits until a bitmap is set before
        // rebinding.
        waitFor("the winner's photo", () -> photo.getDrawable() instanceof BitmapDrawable);
        adapter.onBindViewHolder(holder, 1);
        // Rebinding for a winner without an image must leave no bitmap behind.
        assertFalse(photo.getDrawable() instanceof BitmapDrawable);
    }

    private static java.util.List<String> names(Dialog winners) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String row : rows(winners.getWindow().getDecorView(), R.id.rvWinnerList)) {
            // Row texts are joined with "|", so index 1 is the second text in the row, which is
            // where the winner's name appears.
            out.add(row.split("\\|")[1]);
        }
        return out;
    }

    /**
     * Scans the confirmation table under the lock for a row matching both ids, compared as
     * strings, and returns a copy. It fails the test when no row matches.
     */
    private static JsonObject confirmation(String campaign, String user) {
        synchronized (StubServer.data()) {
            for (JsonObject k : StubServer.data().rows("campaign_confirmations")) {
                if (k.get("campaign_id").getAsString().equals(campaign) && k.get("user_id").getAsString().equals(user)) {
                    return k.deepCopy();
                }
            }
        }
        throw new AssertionError("no answer stored for campaign " + campaign);
    }
}
