/*
 * Lists the user's advance-salary withdrawal history from the server, and pull-to-refresh reloads
 * it. onCreate sends the request first and then wires the back event and the refresh listener.
 * Each load posts the employee code and, on a 200 status, maps the whole reply into
 * SalarySlipLModel with Gson. A non-empty data list gets a new adapter and is shown; an empty one
 * hides the list and shows the no-data text instead.
 */
package com.ixretec.attendance.activity.advancesalary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.AdvanceSalaryHistoryAdapter;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityAdvanceSalaryWithDrawHistoryBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSalaryWithDrawHistoryActivity extends BaseActivity {


    private ActivityAdvanceSalaryWithDrawHistoryBinding binding;
    private SharedPreference sharedPreference;
    /**
     * Rebuilt on every successful non-empty load, so a refresh replaces the list contents instead
     * of appending to them.
     */
    private AdvanceSalaryHistoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advance_salary_with_draw_history);
        // Scoped to this activity, so it is a separate instance from the one on the terms screen;
        // only its back event is observed here.
        AdvanceSalaryViewModel model = new ViewModelProvider(this).get(AdvanceSalaryViewModel.class);
        binding.setViewModel(model);
        sharedPreference = new SharedPreference(this);

        getAdvanceSalaryHistoryApi();
        observeData(binding, model);
    }

    /**
     * Observer for Mutable Live data
     *
     * @param binding Activity Binding for Mutable Live data
     * @param model Activity model for Mutable Live data
     **/
    private void observeData(ActivityAdvanceSalaryWithDrawHistoryBinding binding, AdvanceSalaryViewModel model) {

        model.getOnBackPressed().observe(AdvanceSalaryWithDrawHistoryActivity.this, value -> finish());

        binding.swapeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is cleared right after the request starts; the
                        // progress dialog covers the wait instead.
                        getAdvanceSalaryHistoryApi();
                        binding.swapeRefresh.setRefreshing(false);
                    }
                }
        );

    }

    /**
     * Status handling mirrors the terms request: 404 shows nothing, other non-200 codes toast the
     * server message, unparsable JSON toasts a generic error, and a null reply is only logged
     * after the progress dialog stops.
     */
    public void getAdvanceSalaryHistoryApi()
    {
        startProgressDialog(getString(R.string.please_wait));
        IxretecLogger.e("Advance Salary history ","advanceApi");
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object response) {
                if(response!=null){
                    stopProgressDialog();
                    try{
                        IxretecLogger.e("Advance history Response >> ",response.toString());
                        JSONObject jsonResponse = new JSONObject(response.toString());

                        if(jsonResponse.getString("status_code").equalsIgnoreCase("200")){

                            try {
                                // Parses the full reply, not just data, so SalarySlipLModel must
                                // mirror the top-level response shape; a Gson failure is caught
                                // below and toasted with its exception text.
                                final SalarySlipLModel commonJsonVO = new Gson().fromJson(jsonResponse.toString(),
                                        SalarySlipLModel.class);
                                // runOnUiThread runs the block at once when already on the UI
                                // thread and posts it otherwise, so the view changes always happen
                                // there.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Emptiness is judged by the text form of data: an empty
                                        // Java list prints as "[]", so zero records show the
                                        // no-data message while one record shows the list.
                                        if (!commonJsonVO.getData().toString().equals("[]")) {
                                            binding.tvNoData.setVisibility(View.GONE);
                                            binding.recEmpLatterHistory.setVisibility(View.VISIBLE);
                                            adapter = new AdvanceSalaryHistoryAdapter(AdvanceSalaryWithDrawHistoryActivity.this,commonJsonVO.getData());
                                            // A fresh vertical, non-reversed layout manager is set
                                            // on every load together with the new adapter.
                                            binding.recEmpLatterHistory.setLayoutManager(new LinearLayoutManager(AdvanceSalaryWithDrawHistoryActivity.this,LinearLayoutManager.VERTICAL,false));
                                            binding.recEmpLatterHistory.setAdapter(adapter);
                                        } else{
                                            binding.recEmpLatterHistory.setVisibility(View.GONE);
                                            binding.tvNoData.setVisibility(View.VISIBLE);
                                            binding.tvNoData.setText(getString(R.string.no_data));
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("error ","d "+e.toString());
                                ToastUtils.showToast(AdvanceSalaryWithDrawHistoryActivity.this.getApplicationContext(), getString(R.string.generic_error)+":"+e.toString());
                            }

                        }else if(!jsonResponse.getString("status_code").equalsIgnoreCase("404")){
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonResponse.get("message")));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                    }
                }else{
                    stopProgressDialog();
                    PacificCustomLog.error("response","null is response");
                }

            }
        };

        try{
            JSONObject json = new JSONObject();
            // The body carries only the stored employee code; the task header repeats the value
            // used by the terms request.
            json.put("employee_code", sharedPreference.getEmpcode());
            HashMap<String,String> header= new HashMap<>();
            header.put("task", "salaryListlog");

            new AsyncRequest(
                    this.getApplicationContext(),
                    parserCallbackInterface,
                    "POST",
                    "https://mobility.attendance.example/letter/api/getTransactionHistory",
                    header,
                    json,
                    true,
                    getString(R.string.please_wait),
                    null).execute();
        }catch (Exception e){
            PacificCustomLog.error(e);
        }
    }
}
