/*
 * Loads the salary slip list for the employee code stored in SharedPreference and shows it in a
 * vertical RecyclerView, opening one slip when a row is tapped. onCreate binds the layout to
 * SalarySlipListViewModel, whose back event finishes the activity. It then calls
 * GetSalarySlipList, which opens a progress dialog and sends the request through AsyncRequest. The
 * response callback parses on a new thread, fills listData and cmp when status_code is "200", and
 * posts the adapter and visibility changes back with runOnUiThread. OnItemClick later reads those
 * same two fields to build the bundle for SalarySlipActivity, so it depends on a "200" load having
 * happened first.
 */
package com.ixretec.attendance.activity.salarysliplist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.salaryslip.SalarySlipActivity;
import com.ixretec.attendance.adapter.SalarySlipListAdapter;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivitySalarySlipListBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SalarySlipListActivity extends BaseActivity implements ItemsClickListener {

    private ActivitySalarySlipListBinding mBinding;
    private SalarySlipListViewModel viewModel;
    /**
     * Set from the response on the callback's worker thread and read by OnItemClick by row
     * position; it stays null until a "200" response has been parsed.
     */
    private List<SalarySlipLModel.Datum> listData;
    private SalarySlipListAdapter adapter;
    private SharedPreference sharedPreference;
    private HomeActivity homeActivity;
    /**
     * cmp holds the company from the last "200" response and is copied into every slip bundle;
     * language is read again from preferences in onCreate and onResume.
     */
    private String language,cmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_salary_slip_list);
        // ViewModelProvider scoped to this activity returns the same SalarySlipListViewModel
        // across configuration changes, so the back LiveData survives rotation. The binding
        // receives it so the layout can reach its handlers.
        viewModel = new ViewModelProvider(this).get(SalarySlipListViewModel.class);
        mBinding.setViewModel(viewModel);

        sharedPreference = new SharedPreference(this);

        mBinding.recSalarySlipList.setHasFixedSize(true);
        mBinding.recSalarySlipList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        GetSalarySlipList();


        language = sharedPreference.getLanguage();
        Log.e("Lag ", language+" "+sharedPreference.getEmpcode());

        observeData(mBinding, viewModel);
    }

    private void observeData(ActivitySalarySlipListBinding mBinding, SalarySlipListViewModel viewModel) {
        // Any value set on backPressed finishes this activity, and backOnPressed sets a new string
        // on every call. The observer is tied to this activity's lifecycle.
        viewModel.getBackPressed().observe(this, s -> {
            finish();
        });


    }

    public void GetSalarySlipList() {

        // The dialog opened here is closed as soon as the callback's thread runs, in both the
        // non-null and the null result branches.
        startProgressDialog(getString(R.string.please_wait));
        IxretecLogger.e("Salary List ", "callLoginApi");
        // The callback parses on a new thread. Each status branch posts its view changes with
        // runOnUiThread.
        ParserCallbackInterface apiListener = new ParserCallbackInterface() {
            @Override
            public void run(@Nullable final Object result) {
                PacificCustomLog.error("response", "" + "method run");
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (null != result) {
                            stopProgressDialog();

                            try {
                                IxretecLogger.e("Salry Response >> ", result.toString());
                                JSONObject object = new JSONObject(result.toString());
                                // Android's JSONObject.getString turns a number into text, so
                                // status_code sent as 200 or as "200" takes this branch either
                                // way. A missing status_code throws into the outer catch.
                                if (object.getString("status_code").equalsIgnoreCase("200")) {
                                    try {

                                        Gson gson = new Gson();
                                        // The whole response object is run back through Gson into
                                        // SalarySlipLModel, and only its company and data list are
                                        // used.
                                        SalarySlipLModel responseModel = gson.fromJson(object.toString(), SalarySlipLModel.class);

                                        cmp = responseModel.getCompany();
                                        listData = responseModel.getData();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mBinding.tvNoData.setVisibility(View.GONE);
                                                mBinding.conTitles.setVisibility(View.VISIBLE);

                                                // The adapter gets this activity twice, as its
                                                // context and as the ItemsClickListener whose
                                                // OnItemClick handles taps. It is rebuilt on every
                                                // "200" load.
                                                adapter = new SalarySlipListAdapter(SalarySlipListActivity.this, listData, SalarySlipListActivity.this);
                                                mBinding.recSalarySlipList.setAdapter(adapter);
                                            }
                                        });


                                    } catch (Exception ex) {
                                        Log.e("error ", "d " + ex.toString());


                                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error) + ":" + ex.toString());

                                    }


                                } else if (object.getString("status_code").equalsIgnoreCase("402")) {
                                    // The "402" branch expects a data object that carries msg. If
                                    // either is missing, getJSONObject or getString throws and the
                                    // outer catch shows the generic error instead.
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    String msg = jsonObject.getString("msg");
                                    runOnUiThread(() -> {
                                        mBinding.conTitles.setVisibility(View.GONE);
                                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                    });
                                }else {
                                    // For any other status_code, the value of status is put into
                                    // api_failure_msg through String.format. If status is absent,
                                    // get throws and the outer catch runs.
                                    Object status = object.get("status");
                                    runOnUiThread(() -> {
                                        mBinding.conTitles.setVisibility(View.GONE);
                                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                                    });
                                    ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), status));

                                }
                            } catch (Exception exc) {
                                // Malformed JSON or a missing status_code ends up here. It is
                                // logged and reported, and the no-data view and a generic error
                                // are shown; the dialog has already been stopped.
                                PacificCustomLog.error(exc);
                                FirebaseCrashlytics.getInstance().recordException(exc);
                                runOnUiThread(() -> {
                                    mBinding.conTitles.setVisibility(View.GONE);
                                    mBinding.tvNoData.setVisibility(View.VISIBLE);
                                });
                                ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                            }


                        } else {
                            // A null result only closes the dialog and records an exception. The
                            // list and no-data views keep whatever state they had, and no message
                            // is shown.
                            stopProgressDialog();
                            PacificCustomLog.error("response", "" + "null is response");

                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                }).start();
            }
        };

        try {
            JSONObject jsonObject = new JSONObject();
            // The only request parameter is the stored employee code; it is sent with a task
            // header that names the list call.
            jsonObject.put("employee_code", sharedPreference.getEmpcode());

            HashMap<String, String> headersMap = new HashMap<String, String>();

            headersMap.put("task", "salaryListlog");
            AsyncRequest refreshTokenRequest;

            refreshTokenRequest = new AsyncRequest(getApplicationContext(), apiListener, "GET", "https://attendance.example/app/index.php/api/salaryslip/ApiController/get", headersMap, jsonObject, true, getString(R.string.please_wait), null);
            refreshTokenRequest.execute();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }


    @Override
    public void OnItemClick(View v, int pos) {

        // pos indexes listData as set by the last "200" response. The employee code and id come
        // from that row and the company from cmp, and the bundle is passed to switchActivity
        // together with the target class.
        Bundle bundle=new Bundle();
        bundle.putString("employee_code",listData.get(pos).getEmployeeCode());
        bundle.putString("company",cmp);
        bundle.putString("id",listData.get(pos).getId());

        switchActivity(SalarySlipActivity.class,bundle);
    }

    @Override
    public void isFavorite(View v, int pos, int flag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        language = sharedPreference.getLanguage();
        Log.e("LagR ", language);
    }
}
