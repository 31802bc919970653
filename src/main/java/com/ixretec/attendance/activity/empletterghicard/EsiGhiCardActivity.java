/*
 * Shows an employee's ESI and GHI cards and downloads or opens each card's document. onCreate
 * binds the layout, posts the stored employee code to the card endpoint, then wires the back
 * observer and both card click handlers. The response callback fills downloadEsi, downloadGhi and
 * the card labels. The click handlers read those fields, so a tap before a successful response
 * finds an empty URL and shows a not-uploaded toast. Both handlers share ext and slashIndex.
 */
package com.ixretec.attendance.activity.empletterghicard;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityEsiGhiCardBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EsiGhiCardActivity extends BaseActivity {
    private SharedPreference sharedPreference;
    private ActivityEsiGhiCardBinding binding;
    /**
     * Document URL for each card: empty until the response supplies one, and empty when its
     * document is JSON null, in which case a tap only shows a toast.
     */
    private String downloadEsi = "";
    private String downloadGhi = "";
    /**
     * Shared by both click handlers; each tap overwrites it, and a URL without a slash leaves the
     * previous file name in place.
     */
    private String ext = "";
    int slashIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_esi_ghi_card);
        EmpEsiViewModel empEsiViewModel = new ViewModelProvider(this).get(EmpEsiViewModel.class);
        binding.setViewModel(empEsiViewModel);
        sharedPreference = new SharedPreference(this);
        Log.e("Lag ", sharedPreference.getUserName() + " " + sharedPreference.getEmpcode());
        getEsiGhiCardApi();
        observeData(binding, empEsiViewModel);
    }


    private void observeData(ActivityEsiGhiCardBinding binding, EmpEsiViewModel empEsiViewModel) {
        // Any value set on backPressed ends the activity.
        empEsiViewModel.getBackPressed().observe(this, emissionData -> finish());
        binding.cardEsi.setOnClickListener(view -> {
            if (!downloadEsi.equals("")) {
                // For a URL ending in /cards/esi.pdf, ext becomes esi.pdf, the name the file gets
                // in the public Downloads folder.
                slashIndex = downloadEsi.lastIndexOf('/');
                if (slashIndex >= 0) {
                    ext = downloadEsi.substring(slashIndex + 1);
                }
                Uri downloadUri = Uri.parse(downloadEsi);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // Allows mobile and Wi-Fi, roaming and metered links, and lists the file in the
                // Downloads app; the notification stays after completion.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(true)
                        .setAllowedOverMetered(true)
                        .setVisibleInDownloadsUi(true);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + ext);
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

                // Opens the remote URL, not the downloaded copy, so viewing does not wait for the
                // download.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Only the data URI is set, so a viewer is resolved from the URI alone; the GHI
                // handler also sets a wildcard type.
                intent.setData(Uri.parse(downloadEsi));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // startActivity throws ActivityNotFoundException when no app handles the intent; a
                // toast is shown instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(EsiGhiCardActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "ESI Card Not Uploaded", Toast.LENGTH_SHORT).show();
            }
        });
        binding.cardGhi.setOnClickListener(view -> {
            // Same steps as the ESI handler, applied to the GHI document.
            if (!downloadGhi.equals("")) {
                slashIndex = downloadGhi.lastIndexOf('/');
                if (slashIndex >= 0) {
                    ext = downloadGhi.substring(slashIndex + 1);
                }
                Uri downloadUri = Uri.parse(downloadGhi);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(true)
                        .setAllowedOverMetered(true)
                        .setVisibleInDownloadsUi(true);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + ext);
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                pdfOpenintent.setDataAndType(Uri.parse(downloadGhi), "*/*");
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(EsiGhiCardActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "GHI Card Not Uploaded", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getEsiGhiCardApi() {
        // Closed in the callback on both the null and the non-null response paths.
        startProgressDialog(getString(R.string.please_wait));
        IxretecLogger.e("Letter List ", "callLoginApi");
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object responsObj) {
                if (responsObj != null) {
                    try {
                        stopProgressDialog();
                        IxretecLogger.e("Letter list Response >> ", responsObj.toString());
                        JSONObject jsonObject = new JSONObject(responsObj.toString());
                        // status_code is read as a string, so a numeric 200 and a string "200"
                        // both match.
                        if (jsonObject.getString("status_code").equalsIgnoreCase("200")) {
                            // getString returns an object's JSON text, so only an empty string
                            // value hides the card; an object shows it, and any other string makes
                            // getJSONObject throw into the JSONException handler.
                            if (!jsonObject.getString("esi_data").equals("")) {
                                binding.cardEsi.setVisibility(View.VISIBLE);
                                JSONObject esi_data = jsonObject.getJSONObject("esi_data");
                                // The name comes from stored preferences, not from the response.
                                binding.tvEsiEmpName.setText(sharedPreference.getUserName());
                                // isNull is true for a missing key and for JSON null, and both
                                // become an empty URL.
                                downloadEsi = esi_data.isNull("document") ? "" : esi_data.getString("document");
                                // A JSON null read with getString comes back as the text "null",
                                // which this check replaces with a masked number; a missing uan_no
                                // key throws instead.
                                if (!esi_data.getString("uan_no").equals("null")) {
                                    binding.tvEsiNo.setText("UAN No: " + esi_data.getString("uan_no"));
                                } else {
                                    binding.tvEsiNo.setText("UAN No: XXXX XXXX XXXX");
                                }

                            } else {
                                binding.cardEsi.setVisibility(View.GONE);
                            }
                            // Checked separately from esi_data, so either card can be shown
                            // without the other.
                            if (!jsonObject.getString("ghi_data").equals("")) {
                                binding.cardGhi.setVisibility(View.VISIBLE);
                                JSONObject ghi_data = jsonObject.getJSONObject("ghi_data");
                                binding.tvGhiEmpName.setText(sharedPreference.getUserName());
                                downloadGhi = ghi_data.isNull("document") ? "" : ghi_data.getString("document");
                                // Reads the same uan_no key name as the ESI block.
                                if (!ghi_data.getString("uan_no").equals("null")) {
                                    binding.tvGhiNo.setText("UAN No: " + ghi_data.getString("uan_no"));
                                } else {
                                    binding.tvGhiNo.setText("UAN No: XXXX XXXX XXXX");
                                }

                            } else {
                                binding.cardGhi.setVisibility(View.GONE);
                            }
                        } else if (jsonObject.getString("status_code").equalsIgnoreCase("404")) {
                            // A 404 shows the no-card message and leaves the cards' visibility as
                            // it was.
                            binding.tvNoCard.setVisibility(View.VISIBLE);
                        } else {
                            // Other codes show the server's message through api_failure_msg; a
                            // missing message key throws into the handler below.
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonObject.get("message")));
                        }
                    } catch (JSONException e) {
                        // Reached on unparsable text, missing keys or wrong value types; shows the
                        // generic_error string.
                        stopProgressDialog();
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                    }
                } else {
                    // A null response is logged and reported to Crashlytics as a non-fatal
                    // exception.
                    stopProgressDialog();
                    PacificCustomLog.error("response", "null is response");
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("MasterSyncUtil callLoginApi"));
                }
            }
        };

        try {
            JSONObject jsonObject = new JSONObject();
            // Keyed employee_id but filled from the stored employee code, whereas the letter
            // screen sends the user id.
            jsonObject.put("employee_id", sharedPreference.getEmpcode());
            HashMap<String, String> headers = new HashMap<>();
            // The same task header value as the letter request.
            headers.put("task", "salaryListlog");

            AsyncRequest asyncRequest = new AsyncRequest(getApplicationContext(),
                    parserCallbackInterface, "POST",
                    "https://hr-portal.example/letter_service/api/get_esi_and_ghi_card", headers, jsonObject, true, getString(R.string.please_wait), null);
            asyncRequest.execute();

        } catch (Exception e) {
            // Errors while building or starting the request are only logged.
            PacificCustomLog.error(e);
        }
    }

}
