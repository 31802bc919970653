/*
 * Lists an employee's letters and downloads or opens one when it is tapped. onCreate binds the
 * layout to EmpEsiViewModel, posts the stored user id to the letter endpoint and registers a
 * back-press observer that closes the screen. The response callback parses the JSON with Gson and
 * hands the data list to EmpLetterAdapter, with this activity as click listener. OnItemClick then
 * reads the same listData by position, queues the file with DownloadManager and sends a view
 * intent for its URL.
 */
package com.ixretec.attendance.activity.empletterghicard;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.EmpLetterAdapter;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityEmpLetterBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpLetterActivity extends BaseActivity implements ItemsClickListener {
    /**
     * Filled only by a 200 response with a non-empty data array; OnItemClick indexes it by adapter
     * position, so it must stay the list the adapter was built with.
     */
    private List<SalarySlipLModel.Datum> listData;
    private SharedPreference sharedPreference;
    private ActivityEmpLetterBinding binding;
    private EmpLetterAdapter empLetterAdapter;
    /**
     * File name taken from the last URL segment; as a field it keeps the previous value when a URL
     * has no slash.
     */
    private String ext = "";
    int slashIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_emp_letter);
        EmpEsiViewModel empEsiViewModel = new ViewModelProvider(this).get(EmpEsiViewModel.class);
        binding.setViewModel(empEsiViewModel);
        sharedPreference = new SharedPreference(this);
        Log.e("Lag ", " " + sharedPreference.getUserId());
        getAppointmentLetterApi();
        observeData(binding, empEsiViewModel);
    }

    private void observeData(ActivityEmpLetterBinding binding, EmpEsiViewModel empEsiViewModel) {
        // Any value set on backPressed ends the activity.
        empEsiViewModel.getBackPressed().observe(this, emissionData -> finish());
    }

    public void getAppointmentLetterApi() {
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
                        // status_code is read as a string and compared case-insensitively, so a
                        // numeric 200 and a string "200" both match.
                        if (jsonObject.getString("status_code").equalsIgnoreCase("200")) {
                            // getString renders an empty JSON array as "[]", so this separates an
                            // empty list from one with items.
                            if (!jsonObject.getString("data").equals("[]")) {
                                binding.llTitles.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                // Parses the whole response again with Gson; SalarySlipLModel must
                                // mirror its shape, with data as a list of Datum.
                                SalarySlipLModel salarySlipLModel = gson.fromJson(jsonObject.toString(), SalarySlipLModel.class);
                                listData = salarySlipLModel.getData();
                                // Adapter and layout manager are built on the UI thread; each
                                // successful load replaces any previous adapter.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        empLetterAdapter = new EmpLetterAdapter(EmpLetterActivity.this, listData, EmpLetterActivity.this);
                                        binding.recEmpLatter.setLayoutManager(new LinearLayoutManager(EmpLetterActivity.this, LinearLayoutManager.VERTICAL, false));
                                        binding.recEmpLatter.setAdapter(empLetterAdapter);

                                    }
                                });
                            } else {
                                // Empty list: hides the column titles and shows the no-card
                                // message.
                                Toast.makeText(EmpLetterActivity.this, "No Available Letter", Toast.LENGTH_SHORT).show();
                                binding.llTitles.setVisibility(View.GONE);
                                binding.tvNoCard.setVisibility(View.VISIBLE);
                                Log.e("list", "null list");

                            }
                        } else if (jsonObject.getString("status_code").equalsIgnoreCase("404")) {
                            // A 404 hides the titles and only logs the status text; nothing is
                            // shown to the user.
                            binding.llTitles.setVisibility(View.GONE);
                            IxretecLogger.e(" 404 >> ", jsonObject.getString("status"));
                        } else {
                            // Other codes show the server's message through the api_failure_msg
                            // format string.
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonObject.get("message")));
                        }
                    } catch (JSONException e) {
                        // Reached on unparsable text or a missing key such as status_code or data.
                        stopProgressDialog();
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), "Unable to load letters. Please try again.");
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
            // The body is a single field, employee_id, filled from the stored user id.
            jsonObject.put("employee_id", sharedPreference.getUserId());
            HashMap<String, String> headers = new HashMap<>();
            headers.put("task", "salaryListlog");

            AsyncRequest asyncRequest = new AsyncRequest(getApplicationContext(),
                    parserCallbackInterface, "POST",
                    "https://hr-portal.example/letter_service/api/employee_letter", headers, jsonObject, true, getString(R.string.please_wait), null);
            asyncRequest.execute();

        } catch (Exception e) {
            // Only errors while building or starting the request land here, and they are just
            // logged.
            PacificCustomLog.error(e);
        }
    }

    @Override
    public void OnItemClick(View v, int position) {
        Log.e("downlaod ", "" + listData.get(position).getLetter_url());
        // TextUtils.isEmpty treats null and "" alike, so both lead to the not-generated message.
        if (!TextUtils.isEmpty(listData.get(position).getLetter_url())) {
            slashIndex = listData.get(position).getLetter_url().lastIndexOf('/');
            if (slashIndex >= 0) {
                // For a URL ending in /letters/offer.pdf, slashIndex points at that last slash and
                // ext becomes offer.pdf, the name the file gets in Downloads.
                ext = listData.get(position).getLetter_url().substring(slashIndex + 1);
            }
            Uri downloadUri = Uri.parse(listData.get(position).getLetter_url());
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // Allows mobile and Wi-Fi, roaming and metered links, and lists the file in the
            // Downloads app.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setAllowedOverRoaming(true)
                    .setAllowedOverMetered(true)
                    .setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            // The notification stays after completion, and the file is saved to the public
            // Downloads folder under ext.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + ext);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

            // The view intent targets the remote URL, not the downloaded copy, so viewing does not
            // wait for the download.
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setDataAndType(Uri.parse(listData.get(position).getLetter_url()), "*/*");
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // startActivity throws ActivityNotFoundException when no app handles the intent; a
            // toast is shown instead.
            try {
                startActivity(pdfOpenintent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Your File Not Generated.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void isFavorite(View v, int position, int id) {

    }
}
