/*
 * Shows the stored user's accessory requests, lets them file a new request, and lets them confirm
 * or deny receipt of an item, with a camera photo as proof when confirming. On start it loads two
 * reference-master lists from local storage and fetches the request list from the server. Each
 * successful fetch builds a new adapter, which calls back into onYesClick, onNoClick or
 * onImageClick with a row position that indexes requestAccessoriesDataList. A new request goes
 * through one dialog and a POST, and a receipt answer goes through a second dialog and an
 * AsyncSendImage upload; when either succeeds, the list is fetched again. The captured photo's Uri
 * is kept in photoUri, which the camera click, onActivityResult, the preview click and the submit
 * button all share, and each new confirmation dialog clears it.
 */
package com.ixretec.attendance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.adapter.RequestAccessoriesListAdapter;
import com.ixretec.attendance.appinterface.AccessoriesConfirmAdapterClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.async.AsyncSendImage;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.RequestAccessoriesListResponseModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccessoriesActivity extends BaseActivity implements AccessoriesConfirmAdapterClickListener {

    private SharedPreference sharedPreference;
    /**
     * Accessory names and request statuses from the local reference table, handed to the list
     * adapter on every fetch.
     */
    List<ReferenceMasterVO> accessoriesList;
    List<ReferenceMasterVO> requestStatusList;
    /**
     * Replaced by each successful list fetch; adapter callback positions index into it, so rows
     * and this list must come from the same reply.
     */
    private List<RequestAccessoriesListResponseModel.data> requestAccessoriesDataList;
    ImageView ivBack, imgDialogPreview;
    Button btnAddRequest;
    RecyclerView rvRequestAccessories;
    TextView tvMsg;
    /**
     * Content Uri of the latest camera capture for the open confirmation dialog, or null when no
     * usable photo exists.
     */
    Uri photoUri;
    /**
     * Matched in onActivityResult to tell the camera result apart from other activity results.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_accessories);
        // Pads the root view by the system bar insets, so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        sharedPreference = new SharedPreference(RequestAccessoriesActivity.this);

        // Both lookups read the local table by category and are passed unchanged to the adapter.
        accessoriesList = ReferenceMasterVO.find(ReferenceMasterVO.class, "category=?", "employee_accessories");
        requestStatusList = ReferenceMasterVO.find(ReferenceMasterVO.class, "category=?", "accessories_status");

        ivBack = (ImageView) findViewById(R.id.btnback);
        tvMsg = (TextView) findViewById(R.id.tv_message);
        rvRequestAccessories = (RecyclerView) findViewById(R.id.rvRequestAccessories);
        btnAddRequest = (Button) findViewById(R.id.btnAddRequest);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                RequestAccessoriesActivity.this.finish();
            }
        });

        btnAddRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                openNewRequestDialog();
            }
        });
        // With no network, only a toast is shown and no fetch happens, so the list stays unset
        // until a later fetch succeeds.
        if (MethodUtils.isNetworkAvailable(RequestAccessoriesActivity.this)) {
            getRequestAccessoriesList();
        } else {
            ToastUtils.showToast(RequestAccessoriesActivity.this, getString(R.string.no_internet));
        }
    }

    /**
     * Fetches the user's requests with a GET and fills the RecyclerView. The callback also runs
     * after a successful new request or receipt answer, so it rebuilds the adapter each time.
     */
    private void getRequestAccessoriesList() {
        startProgressDialog(getString(R.string.please_wait));
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {

            @Override
            public void run(Object result) {
                // A null result means no reply came back; the progress dialog is closed and the
                // event is only logged.
                if (result != null) {
                    try {
                        stopProgressDialog();
                        IxretecLogger.e("Request Accessories Response ", result.toString());
                        JSONObject response = new JSONObject(result.toString());
                        String status = response.getString("status");

                        // getString turns a numeric status into text, so a reply with 200 or "200"
                        // both take this branch.
                        if (status.equalsIgnoreCase("200")) {
                            Gson gson = new Gson();
                            // Gson parses the whole reply again, and its data array becomes the
                            // backing list for the adapter.
                            RequestAccessoriesListResponseModel responseModel = gson.fromJson(response.toString(), RequestAccessoriesListResponseModel.class);
                            requestAccessoriesDataList = responseModel.data;

                            // A missing or empty data array shows the message view instead of the
                            // list.
                            if (requestAccessoriesDataList != null && !requestAccessoriesDataList.isEmpty()) {
                                rvRequestAccessories.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);

                                // The activity passes itself as the click listener, which routes
                                // row buttons to onYesClick, onNoClick and onImageClick.
                                RequestAccessoriesListAdapter adapter = new RequestAccessoriesListAdapter(RequestAccessoriesActivity.this, requestAccessoriesDataList, accessoriesList, requestStatusList, RequestAccessoriesActivity.this);
                                rvRequestAccessories.setAdapter(adapter);
                            } else {
                                rvRequestAccessories.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                        } else if (status.equalsIgnoreCase("404")) {
                            rvRequestAccessories.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                            // get throws JSONException when msg is missing, and the catch below
                            // then shows the generic error.
                            ToastUtils.showLongToast(RequestAccessoriesActivity.this,response.get("msg") + "");
                        } else {
                            // Any other status reads "message", while 200 and 404 replies use
                            // "msg". If that key is missing, get throws and the catch below shows
                            // a generic error.
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), response.get("message")));
                        }
                    } catch (JSONException e) {
                        stopProgressDialog();
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                    }
                } else {
                    stopProgressDialog();
                    PacificCustomLog.error("response", "null is response");
                }
            }
        };
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", sharedPreference.getUserId());
            HashMap<String, String> requestHeader = new HashMap<>();
            // The list, submit and confirmation calls all use the same endpoint, and the task
            // header value tells them apart.
            requestHeader.put("task", "Get_accessories_list");

            new AsyncRequest(getApplicationContext(), parserCallbackInterface, "GET", "https://attendance.example/attendance_app/index.php/api/employee_accessories_request", requestHeader, params, true, getString(R.string.please_wait), null).execute();
        } catch (Exception ex) {
            PacificCustomLog.error(ex);
        }
    }

    private void openNewRequestDialog() {
        // This local copy hides the field of the same name and re-reads the table each time the
        // dialog opens.
        List<ReferenceMasterVO> accessoriesList = ReferenceMasterVO.find(ReferenceMasterVO.class, "category=?", "employee_accessories");

        // Two lists in step: the spinner shows itemNameList, and the same index in itemValueList
        // gives the id sent. For example, picking spinner position 2 sends itemValueList.get(2).
        ArrayList<String> itemNameList = new ArrayList<>();
        ArrayList<String> itemValueList = new ArrayList<>();

        try {
            for (ReferenceMasterVO accessories : accessoriesList) {
                itemNameList.add(accessories.getRefKey());
                itemValueList.add(accessories.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> accessoriesAdapter = new ArrayAdapter<String>(RequestAccessoriesActivity.this, R.layout.spinner_simple, android.R.id.text1, itemNameList);

        AlertDialog.Builder builder = new AlertDialog.Builder(RequestAccessoriesActivity.this);
        View view = getLayoutInflater().inflate(R.layout.submit_request_accessories_layout, null);
        builder.setView(view);
        // The dialog can't be cancelled from outside, so only the close icon or a successful
        // submit dismisses it.
        builder.setCancelable(false);
        Spinner spAccessories = view.findViewById(R.id.spAccessories);
        EditText etDescription = view.findViewById(R.id.etDescription);
        EditText etRemark = view.findViewById(R.id.etRemark);
        Button button = view.findViewById(R.id.btnSubmit);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        spAccessories.setAdapter(accessoriesAdapter);

        // The dialog is built before the submit listener is set, because that listener passes
        // alertDialog on so it can be dismissed after a successful reply.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = spAccessories.getSelectedItemPosition();
                // INVALID_POSITION comes back when the spinner has no items, for example when the
                // local table has no accessories.
                if(position != AdapterView.INVALID_POSITION){
                    String accessoriesid = itemValueList.get(position);
                    String description = etDescription.getText().toString();
                    String remark = etRemark.getText().toString();

                    // A description is required; the remark may be empty and is sent as is.
                    if(description != null && !description.isEmpty()){
                        if (MethodUtils.isNetworkAvailable(RequestAccessoriesActivity.this)) {
                            // The dialog is passed along and dismissed only on a 200 reply, so the
                            // user's entries stay in place after a failure.
                            submitAccessoriesRequest(accessoriesid, description, remark, alertDialog);
                        } else {
                            ToastUtils.showToast(RequestAccessoriesActivity.this, getString(R.string.no_internet));
                        }
                    } else {
                        ToastUtils.showToast(RequestAccessoriesActivity.this,"Please Fill Description");
                    }
                    
                } else {
                    ToastUtils.showToast(RequestAccessoriesActivity.this,"Please select item");
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Posts one new request. Any other status leaves the dialog open, and a 200 reply also reloads
     * the list.
     */
    private void submitAccessoriesRequest(String accessoriesId, String description, String remark, AlertDialog alertDialog) {
        startProgressDialog(getString(R.string.please_wait));
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {

            @Override
            public void run(Object result) {
                if (result != null) {
                    try {
                        stopProgressDialog();
                        IxretecLogger.e("Submit Accessories Response ", result.toString());
                        JSONObject response = new JSONObject(result.toString());
                        String status = response.getString("status");

                        if (status.equalsIgnoreCase("200")) {

                            IxretecLogger.i("Response--> ", response.toString());
                            ToastUtils.showLongToast(RequestAccessoriesActivity.this, response.get("msg").toString());
                            // Dismissed only here; on 404 or any other status the dialog stays
                            // open for a retry.
                            alertDialog.dismiss();
                            getRequestAccessoriesList();

                        } else if (status.equalsIgnoreCase("404")) {
                            ToastUtils.showLongToast(RequestAccessoriesActivity.this, response.get("msg") + "");
                        } else {
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), response.get("message")));
                        }
                    } catch (JSONException e) {
                        stopProgressDialog();
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                    }
                } else {
                    stopProgressDialog();
                    PacificCustomLog.error("response", "null is response");
                }
            }
        };
        try {
            // Unlike the list fetch, the fields are nested under a data object inside the body.
            JSONObject jsonObject = new JSONObject();

            JSONObject params = new JSONObject();
            params.put("user_id", sharedPreference.getUserId());
            params.put(Constant.KEY_REQ_ITEM_ID, accessoriesId);
            params.put(Constant.KEY_REQ_DESCRIPTION, description);
            params.put(Constant.KEY_REQ_REMARK, remark);

            jsonObject.put("data", params);
            HashMap<String, String> requestHeader = new HashMap<>();
            requestHeader.put("task", "Submit_accessories_request_data");

            new AsyncRequest(getApplicationContext(), parserCallbackInterface, "POST", "https://attendance.example/attendance_app/index.php/api/employee_accessories_request", requestHeader, jsonObject, true, getString(R.string.please_wait), null).execute();
        } catch (Exception ex) {
            PacificCustomLog.error(ex);
        }
    }

    /**
     * status true means the item was received, which needs a photo; false means it was not
     * received, which sends no photo. pos selects the row in requestAccessoriesDataList.
     */
    private void openConfirmationAlert(boolean status, int pos) {
        // Cleared first, so a photo from an earlier dialog is never sent for this request.
        photoUri = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.confirmation_popup_layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        ImageView imgAttach = view.findViewById(R.id.imgAttach);
        EditText commitInput = view.findViewById(R.id.commit_input);
        // Stored in a field so onActivityResult can load the new capture into this dialog's
        // preview.
        imgDialogPreview = view.findViewById(R.id.imgPreview);
        Button button = view.findViewById(R.id.submit_button);
        ImageView closeButton = view.findViewById(R.id.close_button);

        // The camera and preview controls are shown only for a receipt confirmation.
        if(status){
            imgAttach.setVisibility(View.VISIBLE);
            imgDialogPreview.setVisibility(View.VISIBLE);

        } else {
            imgAttach.setVisibility(View.GONE);
            imgDialogPreview.setVisibility(View.GONE);
        }

        imgAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // If the file can't be created, photoFile stays null and the camera is not
                        // started.
                        photoFile =   MethodUtils.createImageFile(RequestAccessoriesActivity.this);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera app writes to a content Uri from FileProvider; the authority
                        // string must match a provider declared in the app manifest.
                        photoUri = FileProvider.getUriForFile(RequestAccessoriesActivity.this,
                                "com.ixretec.attendance.myprovider",
                                photoFile);
                        // With EXTRA_OUTPUT set, the camera saves the full image into photoFile,
                        // and photoUri points to it.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }

            }
        });

        // Opens the captured photo in an external viewer, with temporary read permission on the
        // Uri; it does nothing before a capture.
        imgDialogPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(photoUri!=null){
                    Intent openImageIntent = new Intent();
                    openImageIntent.setAction(Intent.ACTION_VIEW);
                    openImageIntent.setDataAndType(photoUri, "image/*");
                    openImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(openImageIntent);
                }
            }
        });


        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        button.setOnClickListener(v -> {
            String commitMsg = commitInput.getText().toString();
            // The request id is read from the row the adapter reported, so a list refresh between
            // opening and submitting could change which row pos means.
            String reqId = requestAccessoriesDataList.get(pos).request_id;
            try {
                if(status){
                    if(photoUri!=null){
                        String name = MethodUtils.getFileNameFromUri(RequestAccessoriesActivity.this, photoUri);
                        // Compressed image bytes; a null result means the image could not be read
                        // or compressed.
                        byte[] file = MethodUtils.compressImageFromUri(RequestAccessoriesActivity.this, photoUri, 20);
                        if (file != null)
                            submitData(status, reqId, commitMsg,  name, file);
                        else
                            ToastUtils.showToast(RequestAccessoriesActivity.this,"Image issue");
                        // Cleared and dismissed even when the bytes were null, so a retry starts
                        // from a fresh dialog and a new photo.
                        photoUri = null;
                        alertDialog.dismiss();
                    } else {
                        // Without a photo the dialog stays open, so the user can take one.
                        ToastUtils.showLongToast(RequestAccessoriesActivity.this,"Please upload proof image!");
                    }
                } else {
                    // A denial sends an empty file name and a zero-length byte array through the
                    // same upload call.
                    submitData(status, reqId, commitMsg,  "", new byte[0]);
                    alertDialog.dismiss();
                }
            }catch (Exception e){
                // Any failure reading or compressing the image drops the photo, so a new capture
                // is needed.
                photoUri = null;
                ToastUtils.showToast(RequestAccessoriesActivity.this, "Image issue");
                PacificCustomLog.error(e);
            }
        });

        closeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onYesClick(int pos) {
        openConfirmationAlert(true, pos);
    }

    @Override
    public void onNoClick(int pos) {
        openConfirmationAlert(false, pos);
    }

    @Override
    public void onImageClick(int pos) {
        // Opens the server's proof_image string for this row as an image in an external viewer.
        Uri photoUri = Uri.parse(requestAccessoriesDataList.get(pos).proof_image);
        Intent openImageIntent = new Intent();
        openImageIntent.setAction(Intent.ACTION_VIEW);
        openImageIntent.setDataAndType(photoUri, "image/*");
        openImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(openImageIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the photo file already holds the image, so Glide loads it from photoUri
        // rather than from the result intent.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Show the captured image in the preview
            if(imgDialogPreview!=null && photoUri!=null){
                Glide.with(RequestAccessoriesActivity.this).load(photoUri).into(imgDialogPreview);
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // A cancelled or failed capture clears photoUri, so submitting a confirmation asks for
            // a photo again.
            photoUri = null;
        }
    }

    /**
     * Sends the receipt answer for one request as an upload through AsyncSendImage, with the
     * answer fields as a JSON string; a 200 reply reloads the list.
     */
    private void submitData(boolean status, String id, String commitMsg, String name, byte[] byteArray) {
        startProgressDialog(getString(R.string.please_wait));
        ParserCallbackInterface callback = new ParserCallbackInterface() {

            @Override
            public void run(Object result) {
                try {
                    stopProgressDialog();
                    IxretecLogger.e("RequestAccessoriesActivity", "result -->" + result);
                    // The upload task can report the literal text timeout in place of a JSON
                    // reply.
                    if (result != null && result.toString().equalsIgnoreCase("timeout")) {
                        ToastUtils.showToast(RequestAccessoriesActivity.this, "Time out error");
                    } else if (result != null) {
                        JSONObject resultObj = new JSONObject(result.toString());
                        // A reply without a status key is only logged, and nothing is shown to the
                        // user.
                        if (resultObj.has("status")) {
                            // Unlike the getString checks above, this matches only the JSON string
                            // "200"; a numeric 200 is an Integer and goes to the else branch.
                            if (resultObj.get("status").equals("200")) {
                                ToastUtils.showLongToast(RequestAccessoriesActivity.this, resultObj.get("msg") + "");
                                getRequestAccessoriesList();
                            } else {
                                stopProgressDialog();
                                ToastUtils.showLongToast(RequestAccessoriesActivity.this, resultObj.get("msg") + "");
                            }
                        }
                    }
                } catch (Exception ex) {
                    stopProgressDialog();
                    ToastUtils.showToast(RequestAccessoriesActivity.this, ex.getMessage());
                    PacificCustomLog.error(ex);
                }
            }
        };
        HashMap<String, String> requestHeader = new HashMap<>();
        JSONObject params = new JSONObject();
        try {
            SharedPreference preference = new SharedPreference(this);
            requestHeader.put("task", "Accessories_reciving_confirmation_data");
            params.put("user_id", preference.getUserId());
            params.put(Constant.KEY_REQ_ID, id);
            if(status){
                // KEY_REQ_CONF carries Y for received and N for not received, taken from the
                // dialog's status flag.
                params.put(com.ixretec.attendance.utils.Constant.KEY_REQ_CONF,"Y");
            } else {
                params.put(com.ixretec.attendance.utils.Constant.KEY_REQ_CONF,"N");
            }
            params.put(Constant.KEY_REQ_CONF_REMARK, commitMsg);

        } catch (JSONException e) {
            // A JSON error is only printed, and the upload below still runs with whatever fields
            // were already put.
            e.printStackTrace();
        }
        new AsyncSendImage(this, name, "", byteArray, callback, "POST", "https://attendance.example/attendance_app/index.php/api/employee_accessories_request", requestHeader, params.toString()).execute();
    }

}
