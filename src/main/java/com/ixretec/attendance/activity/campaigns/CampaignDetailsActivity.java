/*
 * Shows one campaign received in the "campaignData" intent extra and lets a winner confirm or
 * decline receipt of the gift. setViewData fills the views and chooses what to show from the
 * user's winner and confirmation flags. Confirming opens a dialog that needs a camera photo: the
 * photo is written to a temp file, shared through a FileProvider URI held in photoUri, previewed
 * in onActivityResult, then compressed and sent with the remarks by submitData. photoUri and
 * imgDialogPreview are shared by the dialog, the camera result and the submit handler, so each
 * dialog opening resets photoUri. After a successful reply the screen closes any open campaign
 * list, starts a new one so it fetches again, and finishes itself.
 */
package com.ixretec.attendance.activity.campaigns;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.CampaignWinnerListAdapter;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncSendImage;
import com.ixretec.attendance.databinding.ActivityCampaignDetailsBinding;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.CampaignsResponseModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single campaign. Every view update depends on campaignData, which is read
 * once in onCreate.
 */
public class CampaignDetailsActivity extends BaseActivity {

    ActivityCampaignDetailsBinding binding;
    /**
     * Null when the extra is missing; setViewData then leaves the whole layout as inflated.
     */
    CampaignsResponseModel.CampaignData campaignData;
    /**
     * Matched in onActivityResult to pick out the camera result from other results.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Null means no usable photo yet. It is set just before the camera starts and cleared when a
     * dialog opens or the capture is cancelled.
     */
    private Uri photoUri;
    /**
     * Preview view of the most recently opened confirmation dialog, kept in a field so
     * onActivityResult can load the captured photo into it.
     */
    private ImageView imgDialogPreview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_details);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The list screen puts the selected item under this same key as a Serializable.
        campaignData = (CampaignsResponseModel.CampaignData) getIntent().getSerializableExtra("campaignData");


        binding.btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Runs after the binding exists, because setViewData writes through it.
        setViewData();
    }

    /**
     * Copies campaign fields into the views and wires the confirm, decline, proof image and winner
     * list clicks. Does nothing at all when campaignData is null.
     */
    private void setViewData() {

        if (campaignData != null) {

            binding.titleTextView.setText(campaignData.campaign_name);

            // The leading space separates each value from its label; the same prefix is used on
            // most text fields below.
            binding.startDateTextView.setText(" "+campaignData.campaign_start_date);
            binding.endDateTextView.setText(" "+campaignData.campaign_end_date);

            if(campaignData.campaign_status!=null) {
                binding.campaignStatusTextView.setText(" "+campaignData.campaign_status);
            }

            // The two flags drive the banner and status chain below. For example, is_winners "Y"
            // with is_confirmed null shows orange pending, "N" shows red not received, and "Y"
            // shows green success.
            String is_confirmed = campaignData.user_data.is_confirmed;
            String is_winners = campaignData.user_data.is_winners;

            if(is_winners!= null)
            {
                // Non-winners lose the banner overlay and both confirmation status views. A value
                // other than "Y" or "N" matches no branch and leaves them as inflated.
                if(is_winners.equals("N")){
                    binding.bannerOverlay.setVisibility(View.GONE);
                    binding.confirmationStatus.setVisibility(View.GONE);
                    binding.confirmationStatusTextView.setVisibility(View.GONE);
                }
                else if(is_winners.equals("Y") && is_confirmed==null){
                    binding.bannerOverlay.setVisibility(View.VISIBLE);
                    binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.orange));
                    binding.confirmationStatusTextView.setText(" "+ Constant.STATUS_PENDING2);

                }
                else if(is_winners.equals("Y") && is_confirmed.equalsIgnoreCase("N")){
                    binding.bannerOverlay.setVisibility(View.VISIBLE);
                    binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.red));
                    binding.confirmationStatusTextView.setText(" "+Constant.NOT_RECEIVED);
                }
                else if(is_winners.equals("Y") && is_confirmed.equals("Y")){
                    binding.bannerOverlay.setVisibility(View.VISIBLE);
                    binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    binding.confirmationStatusTextView.setText(" "+Constant.SUCCESS);
                }
            }

           binding.desciptionTextView.setText(" "+campaignData.campaign_description);

            // Remarks appear only when the user has answered and the server sent a remark;
            // otherwise both the label and the value are hidden.
            if(campaignData.user_data.is_confirmed!=null && campaignData.user_data.remark!=null){
                binding.remarks.setVisibility(View.VISIBLE);
                binding.remarksTextView.setVisibility(View.VISIBLE);
                binding.remarksTextView.setText(" "+campaignData.user_data.remark);
            }else{
                binding.remarks.setVisibility(View.GONE);
                binding.remarksTextView.setVisibility(View.GONE);
            }

            //-- banner image of campaign
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.ic_baseline_account_circle_24)
                    .error(R.drawable.ic_baseline_account_circle_24);
            // The bitmap is applied by hand in onResourceReady. The empty onLoadCleared leaves the
            // last bitmap in place.
            Glide.with(CampaignDetailsActivity.this).asBitmap().load(campaignData.banner_url).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    binding.bannerImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

            //-- Proof image
            String imageView = campaignData.user_data.proof_image_url;

            // A null or empty proof URL skips the load and the click handler, so proofImageView
            // keeps its layout visibility.
            if(imageView!=null && !imageView.isEmpty()) {
                RequestOptions requestOptions1 = new RequestOptions().placeholder(R.drawable.sample_image)
                        .error(R.drawable.sample_image);
                Glide.with(CampaignDetailsActivity.this).asBitmap().load(imageView).apply(requestOptions1).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        binding.proofImageView.setVisibility(View.VISIBLE);
                        binding.proofImageView.setImageBitmap(resource);
                    }

                    // When Glide clears the request, the placeholder drawable it passes is shown
                    // in place of the bitmap.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        binding.proofImageView.setVisibility(View.VISIBLE);
                        binding.proofImageView.setImageDrawable(placeholder);
                    }
                });

                binding.proofImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the proof image URL in whatever app handles image views; the
                        // captured URL string is reused on every click.
                        Uri imageUri = Uri.parse(imageView);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(imageUri,"image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(intent);
                    }
                });

            }

            // The confirm and decline panel shows only for a winner who has not yet confirmed,
            // with case ignored. For example "y" with null, or "Y" with "n", shows it, and "Y"
            // with "Y" hides it.
            if(campaignData.user_data.is_winners!=null &&
                    campaignData.user_data.is_winners.equalsIgnoreCase("Y") &&
                    (campaignData.user_data.is_confirmed==null ||
                            campaignData.user_data.is_confirmed.equalsIgnoreCase("N"))){
                binding.llConfirmation.setVisibility(View.VISIBLE);
            }else{
                binding.llConfirmation.setVisibility(View.GONE);
            }

            // Filled whether or not the panel is visible.
            binding.cnfMsgTextView.setText(campaignData.campaign_winning_message);

            binding.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passing false makes a dialog with no photo option that can submit straight
                    // away as a decline.
                    openConfirmationAlert(false);

                }
            });

            binding.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing true makes the dialog demand a camera photo before submitting.
                    openConfirmationAlert(true);
                }
            });


            // The winner list link appears only when show_winner_list is "Y", with case ignored.
            if(campaignData.show_winner_list!=null && campaignData.show_winner_list.equalsIgnoreCase("Y")){
                binding.tvWinnerList.setVisibility(View.VISIBLE);
            }else{
                binding.tvWinnerList.setVisibility(View.GONE);
            }

            binding.tvWinnerList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty list shows a toast instead of opening an empty dialog.
                    if(!campaignData.winner_emps_dtls.isEmpty()){
                        openWinnerListDialog(campaignData.winner_emps_dtls);
                    }else{
                        ToastUtils.showToast(CampaignDetailsActivity.this, "No winner list found");
                    }
                }
            });

        }
    }

    /**
     * Builds a non-cancelable dialog for remarks and, when the flag is true, a proof photo. The
     * flag is also passed to submitData as the action value.
     */
    private void openConfirmationAlert(boolean isOtpRequired) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View popupView = getLayoutInflater().inflate(R.layout.confirmation_popup_layout, null);

        builder.setView(popupView);
        builder.setCancelable(false);
        // Clears any photo from an earlier dialog so it cannot be submitted with this one.
        photoUri = null;

        ImageView imgAttach = popupView.findViewById(R.id.imgAttach);
        EditText commitInput = popupView.findViewById(R.id.commit_input);
        // Stored in the field, not a local, so the camera result can reach this dialog's preview.
        imgDialogPreview = popupView.findViewById(R.id.imgPreview);
        Button submitButton = popupView.findViewById(R.id.submit_button);
        ImageView closeButton = popupView.findViewById(R.id.close_button);

        if(isOtpRequired){
            imgAttach.setVisibility(View.VISIBLE);
        }else{
            imgAttach.setVisibility(View.GONE);
        }

        imgAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is told to write the full image into a file the app creates. On
                // IOException photoFile stays null and no camera is launched.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // A content URI from the app's FileProvider lets the camera app write to a
                    // file in app storage.
                    photoUri = FileProvider.getUriForFile(CampaignDetailsActivity.this,
                            "com.ixretec.attendance.myprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        });

        imgDialogPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a photo is captured, tapping the preview does nothing.
                if (photoUri == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(photoUri,"image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(intent);
            }
        });

        // The dialog is created before the submit and close listeners are attached, because both
        // dismiss this instance.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        submitButton.setOnClickListener(v -> {
            // With the flag set and a photo, the file name and compressed bytes are read and the
            // dialog closes even if compression gave null. With the flag set and no photo, a toast
            // asks for the image and the dialog stays open. Without the flag, an empty name and
            // zero-length byte array are submitted.
            String remarks = commitInput.getText().toString();
            byte[] image;
            try{

                // photoUri is cleared when a dialog opens and when the camera returns without a
                // photo.
                if(isOtpRequired &&  photoUri!=null){
                    String fileName = MethodUtils.getFileNameFromUri(CampaignDetailsActivity.this, photoUri);
                    image = MethodUtils.compressImageFromUri(CampaignDetailsActivity.this, photoUri, 20);
                    if(image!=null){
                        submitData(isOtpRequired, remarks, fileName, image);
                    }else{
                        ToastUtils.showToast(this,"Image issue");
                    }
                    alertDialog.dismiss();

                }else{
                        if(isOtpRequired){
                            ToastUtils.showLongToast(CampaignDetailsActivity.this, "Please upload proof image!");
                        }else {
                            submitData(isOtpRequired, remarks, "", new byte[0]);
                            alertDialog.dismiss();
                        }
                }
            }
            catch (Exception e){
                ToastUtils.showToast(CampaignDetailsActivity.this, "Image issue");
                PacificCustomLog.error(e);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the winners in a RecyclerView inside a dialog. Unlike the confirmation dialog, this
     * one keeps the default cancelable behavior.
     */
    private void openWinnerListDialog(List<CampaignsResponseModel.WinnerEmpsDtl> winnerEmpsDtlList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(CampaignDetailsActivity.this);
        View popupView = getLayoutInflater().inflate(R.layout.campaign_winner_list_layout, null);

        builder.setView(popupView);

        RecyclerView rvWinnerList = popupView.findViewById(R.id.rvWinnerList);
        ImageView ivClose = popupView.findViewById(R.id.ivClose);

        CampaignWinnerListAdapter campaignWinnerListAdapter = new CampaignWinnerListAdapter(CampaignDetailsActivity.this, winnerEmpsDtlList);
        rvWinnerList.setAdapter(campaignWinnerListAdapter);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (imgDialogPreview != null && photoUri != null) {
                imgDialogPreview.setVisibility(View.VISIBLE);
                Glide.with(this).load(photoUri).into(imgDialogPreview);
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            photoUri = null;
        }
    }

    /**
     * Creates an empty .jpg in the app-specific external Pictures folder. The name is JPEG_, then
     * the local time to the second, then an underscore, and createTempFile adds a unique part so
     * two captures in the same second do not collide.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    /**
     * Sends the confirmation or decline with remarks and optional image bytes, then handles the
     * reply on the callback.
     */
    private void submitData(boolean isOtpRequired, String remarks, String fileName, byte[] image) {

        // The progress dialog is closed at the start of the callback, whatever the outcome.
        startProgressDialog(getString(R.string.please_wait));
        ParserCallbackInterface parserInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object results) {
                try {
                    stopProgressDialog();
                    IxretecLogger.e("CampaignsDetailsActivity", "result -->" + results);
                    // The literal "timeout" result, with case ignored, gets its own toast and is
                    // never parsed as JSON.
                    if (results != null && results.toString().equalsIgnoreCase("timeout")) {

                        ToastUtils.showToast(CampaignDetailsActivity.this, "Time out error");

                    } else {
                        if (results != null) {
                            JSONObject response = new JSONObject(results.toString());
                            if (response.has("status")) {

                                // Only a status held as the string "200" counts as success; any
                                // other value, including a numeric one, shows msg and keeps this
                                // screen open.
                                if (response.get("status").equals("200")) {
                                    ToastUtils.showLongToast(CampaignDetailsActivity.this, "" + response.get("msg"));
                                    // Finishes the existing list so that only the new list, which
                                    // fetches again in its onCreate, is left behind this screen.
                                    if(CampaignsActivity.campaignsActivity != null){
                                        CampaignsActivity.campaignsActivity.finish();
                                    }
                                    Intent intent = new Intent(CampaignDetailsActivity.this, CampaignsActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    stopProgressDialog();
                                    ToastUtils.showLongToast(CampaignDetailsActivity.this, "" + response.get("msg"));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    stopProgressDialog();
                    ToastUtils.showToast(CampaignDetailsActivity.this, e.getMessage());
                    PacificCustomLog.error(e);
                }
            }
        };

        // The task header picks the server action. The body holds the stored user id, the campaign
        // id, the Y or N action and the remark.
        HashMap<String, String> headerParams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
        SharedPreference sharedPreference = new SharedPreference(this);

            headerParams.put("task", "Gift_reciving_confirmation_data");
            jsonObject.put("user_id", sharedPreference.getUserId());
            jsonObject.put(Constant.KEY_CAMPAIGN_ID, campaignData.campaign_id);

            // true is sent as "Y" (confirm with photo), false as "N" (decline).
            if(isOtpRequired){
                jsonObject.put(Constant.KEY_USER_ACTION, "Y");
            }else{
                jsonObject.put(Constant.KEY_USER_ACTION, "N");
            }

            jsonObject.put(Constant.KEY_REMARK2, remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://portal.example/app/index.php/api/campaign";
        // The file name and bytes go with the JSON body; a decline passes an empty name and a
        // zero-length array.
        AsyncSendImage asyncSendImage  = new AsyncSendImage(CampaignDetailsActivity.this, fileName,"", image,
                parserInterface, "POST", url,headerParams, jsonObject.toString());
        asyncSendImage.execute();
    }

}
