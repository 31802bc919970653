/*
 * Loads and shows a notification list for the signed-in employee. onCreate binds the layout, makes
 * the back button close the screen and starts the request. GetNotificationList posts the stored
 * employee id through AsyncRequest. Its callback parses the reply on a new thread, maps it with
 * Gson into SalarySlipLModel and posts a NotificationAdapter to the RecyclerView on the UI thread.
 * Other status codes and parse failures show the no-data text instead. The activity is passed to
 * the adapter as the item click listener, but both listener methods are empty.
 */
package com.ixretec.attendance.activity.notify;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.NotificationAdapter;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityNotificationBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.HashMap;

import org.json.JSONObject;

public class NotificationActivity extends BaseActivity implements ItemsClickListener {
    /**
     * Set in onCreate and read later from the callback threads, so it must exist before any
     * response arrives.
     */
    private ActivityNotificationBinding binding;
    /**
     * Replaced by a new adapter each time a 200 response is handled.
     */
    private NotificationAdapter adapter;
    private SharedPreference sharedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(NotificationActivity.this,R.layout.activity_notification);
        // Created before GetNotificationList runs, because the request body reads the user id from
        // it.
        sharedPreference = new SharedPreference(NotificationActivity.this);
        binding.btnback.setOnClickListener(v -> finish());
        // The list is requested once per onCreate call; nothing else in this class requests it
        // again.
        GetNotificationList();
    }

    /**
     * Required by ItemsClickListener; tapping a row has no effect here.
     */
    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void isFavorite(View view, int position, int status) {

    }
    /**
     * Shows the progress dialog and builds a callback that dismisses it whether the result is null
     * or not. It then sends the request, whose result is handed to that callback.
     */
    public void GetNotificationList(){
        startProgressDialog(getString(R.string.please_wait));
        IxretecLogger.e("Salary List ", "callLoginApi");
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response", "method run");
                (new Thread(
                        new Runnable() {
                            // The callback's result is handled on a new thread, so the adapter
                            // setup, the no-data text and the toast are posted back with runOnUiThread.
                            public void run() {
                                // A null result means no response body; the dialog is dismissed,
                                // the case is recorded and the list is left as it was.
                                if (result != null) {
                                    stopProgressDialog();
                                    try {
                                        IxretecLogger.e("notification Response >> ", result.toString());
                                        JSONObject jsonObject = new JSONObject(result.toString());
                                        // The code is read as a string and compared ignoring case,
                                        // so a reply with "status_code": 200 matches. A missing
                                        // key throws JSONException, which the outer catch turns
                                        // into the no-data text and a generic error toast.
                                        if (jsonObject.getString("status_code").equalsIgnoreCase("200")) {
                                            binding.tvNoData.setVisibility(View.GONE);
                                            try {
                                                Gson gson = new Gson();
                                                // The whole response object is mapped, and its
                                                // getData list becomes the adapter's items.
                                                SalarySlipLModel salarySlipLModelModel = gson.fromJson(jsonObject.toString(),SalarySlipLModel.class);
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // The activity serves as both the context and the
                                                        // click listener for the rows.
                                                        adapter = new NotificationAdapter(NotificationActivity.this, salarySlipLModelModel.getData(),NotificationActivity.this);
                                                        binding.recNotification.setLayoutManager(new LinearLayoutManager(NotificationActivity.this, LinearLayoutManager.VERTICAL, false));
                                                        binding.recNotification.setAdapter(adapter);
                                                    }
                                                });
                                            } catch (Exception exception) {
                                                Log.e("error ", "d " + exception.toString());
                                                ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error) + ":" + exception.toString());
                                            }
                                        } else if (jsonObject.getString("status_code").equalsIgnoreCase("402")) {
                                            String status = jsonObject.getString("status");
                                            // Toasts need a Looper, so show it on the UI thread
                                            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_SHORT).show());
                                            runOnUiThread(() -> binding.tvNoData.setVisibility(View.VISIBLE));
                                        } else {
                                            runOnUiThread(() -> binding.tvNoData.setVisibility(View.VISIBLE));
                                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonObject.get("status")));
                                        }
                                    } catch (Exception exception) {
                                        PacificCustomLog.error(exception);
                                        // Parse errors are sent to Crashlytics as well as the
                                        // local log.
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                        runOnUiThread(() -> {
                                            binding.tvNoData.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                } else {
                                    stopProgressDialog();
                                    PacificCustomLog.error("response", "null is response");
                                    // A fixed exception is recorded so that empty responses still
                                    // appear in Crashlytics.
                                    FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                                }
                            }
                        }
                )).start();
            }
        };
        try {
            // The request body is a single field, for example {"employee_id": "<stored id>"}.
            JSONObject parent = new JSONObject();
            parent.put("employee_id", sharedPreference.getUserId());
            HashMap<String, String> headers = new HashMap<>();
            // The "task" header marks this request as the notification log.
            headers.put("task", "notificationlog");
            AsyncRequest asyncInput = new AsyncRequest(this, callback, "POST", "https://api.attendance.example/letter/api/notification_list", headers, parent, true, getString(R.string.please_wait), null);
            asyncInput.execute();
        } catch (Exception exception) {
            // A failure while building or starting the request is only logged; the callback does
            // not run in that case.
            PacificCustomLog.error(exception);
        }
    }
}
