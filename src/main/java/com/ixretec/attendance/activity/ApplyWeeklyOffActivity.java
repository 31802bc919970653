/*
 * Lets the user mark a day for the site passed in the launching intent and shows their existing
 * list of such entries. onCreate inflates the layout through data binding, and init then reads the
 * site, attaches an empty adapter and starts the first list fetch. Submit runs validForm and then
 * Apply_Weekly_off_list, which posts the date, type and site to the attendance API. Both requests
 * go through AsyncRequest with a ParserCallbackInterface that branches on the string "status" in
 * the JSON reply. After a successful submit, pressing OK on the success dialog fetches the list
 * again, so the adapter shows the new entry.
 */
package com.ixretec.attendance.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ixretec.attendance.R;
import com.ixretec.attendance.adapter.WeeklyOffListAdaptor;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityApplyWeeklyOffBinding;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.WeeklyOffResponseVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ApplyWeeklyOffActivity extends AppCompatActivity {

    /**
     * Site read from the "customer_site_obj" extra in init; it stays null when the extra is
     * absent.
     */
    CioMasterVO cioMasterVO;
    /**
     * Set to today's date each time the picker opens and used only as the picker's starting
     * values.
     */
    private int mYear,mMonth, mDay;
    DatePickerDialog datePickerDialog;
    WeeklyOffListAdaptor weeklyOffListAdaptor;

    /**
     * Assigned in onCreate before init runs; every other method reaches the views through it.
     */
    ActivityApplyWeeklyOffBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Inflates the layout and returns the generated binding, which init needs, so init must
         // come after this line.
         binding = DataBindingUtil.setContentView(this,R.layout.activity_apply_weekly_off);

        init();
    }

    private void init() {
        if (getIntent().hasExtra("customer_site_obj")) {
            cioMasterVO = (CioMasterVO) getIntent().getSerializableExtra("customer_site_obj");
            // The site name is shown only when both the object and its name are present; an empty
            // site field later makes validForm stop the submit.
            if (cioMasterVO != null && cioMasterVO.getGeofence_name() != null){
                binding.tvSiteName.setText(cioMasterVO.getGeofence_name());
            }
        }

        // Builds the adapter with an empty list and starts the first fetch of the user's entries.
        setRecyclerViewAdaptor();

        binding.btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is sent only when every check in validForm passes.
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validForm()){
                    Apply_Weekly_off_list();
                }
            }
        });

        binding.tvdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDatePicker();
            }
        });

    }

    /**
     * Checks the site, then the date, then the type, in that order, and returns at the first
     * failure after showing only that field's message. Spinner position 0 counts as no type
     * selected, so a user who leaves the first entry gets the attendance-type prompt.
     */
    private boolean validForm(){
        boolean isValid = true;
        if (binding.tvSiteName.getText().length() == 0){
            isValid = false;
            showAlertnew(getString(R.string.PleaseSelectSite));
            return isValid;
        }  else if (binding.tvdate.getText().length() == 0){
            isValid = false;
            showAlertnew(getString(R.string.PleaseSelectDate));
            return isValid;
        }
        else if (binding.tvAttendancetype.getSelectedItemPosition() == 0){
            isValid = false;
            showAlertnew(getString(R.string.PleaseSelectAttedanceType));
            return isValid;
        }

        return isValid;
    }

    private void openDatePicker(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // The dialog opens on today's date and writes the chosen date into tvdate when the user
        // confirms.
        datePickerDialog = new DatePickerDialog(ApplyWeeklyOffActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // DatePicker months are zero-based, so one is added. Month and day are
                        // padded to two digits, so monthOfYear 2 and dayOfMonth 5 become "03" and
                        // "05", and the text reads "05-03-" followed by the year.
                        String monthofapp=(monthOfYear + 1) +"";
                        String month=((monthOfYear + 1)<10)?"0"+monthofapp:monthofapp; //date format
                        String dayofapp=(dayOfMonth)+"";
                        String day=(dayOfMonth<10)?"0"+dayofapp:dayofapp; //date format

                        binding.tvdate.setText(day+ "-" + month+ "-" + year);

                    }
                }, mYear, mMonth, mDay);
        // Caps the picker at the current time, so future days cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Builds the marking request from the form and the stored user id and posts it; the callback
     * defined first turns the server status into a dialog or a toast.
     */
    private void Apply_Weekly_off_list(){
        ParserCallbackInterface eweParser = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {

                // A null result is ignored and the user sees nothing.
                if (result != null) {
                    try {
                        String jsonResponse = result.toString();
                        PacificCustomLog.error("ApplyWeeklyOff_Response", jsonResponse);
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String status = jsonObject.getString("status");
                        PacificCustomLog.debug("status ", status);
                        // The status is compared as text. "200" shows the success dialog, whose OK
                        // reloads the list, and "404" shows the server's "msg" in a plain dialog.
                        // 420, 419 and 440 each give a toast with its own label, and any other
                        // value falls to the last toast.
                        if ("200".equalsIgnoreCase(status)) {
                            showAlert(jsonObject.getString("msg"));
                        } else if ("404".equalsIgnoreCase(status)) {
                            showAlertnew(jsonObject.getString("msg"));
                        }
                        else if ("420".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", status));
                        }
                        else if ("419".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", status));
                        }
                        else if ("440".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", status));
                        } else {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", status + ""));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", e.getMessage() + ""));
                    }
                }
            }
        };

        try {
            // Without a network nothing is sent and only a toast is shown.
            if (MethodUtils.isNetworkAvailable(ApplyWeeklyOffActivity.this)) {
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject_result = new JSONObject();
                SharedPreference sessionManager = new SharedPreference(ApplyWeeklyOffActivity.this);
                jsonObject.put("user_id", sessionManager.getUserId());
                jsonObject.put("creator", sessionManager.getUserId());
                // Position 1 maps to "W" and position 2 to "L"; any other position leaves
                // attendance_type out of the payload, though validForm has already rejected
                // position 0.
                if (binding.tvAttendancetype.getSelectedItemPosition() == 1 ){
                    jsonObject.put("attendance_type","W");
                } else if (binding.tvAttendancetype.getSelectedItemPosition() == 2 ){
                    jsonObject.put("attendance_type","L");
                }
                jsonObject.put("task","marking_wo");
                jsonObject.put("status","1");
                jsonObject.put("site_id",cioMasterVO.getGeofence_id());
                // The displayed day-month-year text is passed through
                // DateUtil.convertDDMMYYTOYYYYMMDD before it goes into the payload.
                jsonObject.put("date", DateUtil.convertDDMMYYTOYYYYMMDD(binding.tvdate.getText().toString()));
                // The fields are nested under a "data" key, and the same task name is sent again
                // as a query parameter.
                jsonObject_result.put("data", jsonObject);
                HashMap<String, String> queries = new HashMap<>();
                queries.put("task", "marking_wo");
                // eweParser is passed to the request so the response reaches the callback above.
                new AsyncRequest(ApplyWeeklyOffActivity.this, eweParser, "POST", "https://api.example/attendance/index.php/api/Attendance", queries, jsonObject_result, true, getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(ApplyWeeklyOffActivity.this, getString(R.string.no_internet));
            }

        } catch (Exception e) {
            // Failures while building or starting the request are only logged, and the user gets
            // no message.
            PacificCustomLog.error(e);
        }
    }

    /**
     * Shows a message in the dialog_alert layout; OK or a cancel only closes it, with no other
     * effect.
     */
    private void showAlertnew(String message){
        final Dialog refreshAlertDialog = new Dialog(ApplyWeeklyOffActivity.this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);
        // Copies the window's current attributes and then sets both sizes to wrap content, so the
        // dialog sizes to its message.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);
        TextView tvMessage = (TextView) refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = (LinearLayout) refreshAlertDialog.findViewById(R.id.llOk);
        tvMessage.setText(message);
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAlertDialog.dismiss();
            }
        });

        refreshAlertDialog.show();
    }

    /**
     * Same dialog as showAlertnew, used after a successful submit. Only the OK button reloads the
     * list, so closing it with back leaves the list as it was.
     */
    private void showAlert(String message){
        final Dialog refreshAlertDialog = new Dialog(ApplyWeeklyOffActivity.this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);
        TextView tvMessage = (TextView) refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = (LinearLayout) refreshAlertDialog.findViewById(R.id.llOk);
        tvMessage.setText(message);
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAlertDialog.dismiss();
                Get_Weekly_off_list();
            }
        });

        refreshAlertDialog.show();
    }

    /**
     * Posts the user id with task "Weekly_Off_List". On "200" the full reply is parsed into
     * WeeklyOffResponseVo and its data goes to the adapter. A null object or null data leaves the
     * shown list unchanged, and the other statuses are handled the same way as in
     * Apply_Weekly_off_list.
     */
    private void Get_Weekly_off_list(){
        ParserCallbackInterface eweParser = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {

                if (result != null) {
                    try {
                        String jsonResponse = result.toString();
                        PacificCustomLog.error("GetWeeklyOffList_Response", jsonResponse);
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String status = jsonObject.getString("status");
                        PacificCustomLog.debug("status ", status);
                        if ("200".equalsIgnoreCase(status)) {
                            WeeklyOffResponseVo weeklyOffResponseVo = AbstractSKVJsonParser.parseServerResponse(jsonResponse, WeeklyOffResponseVo.class);
                            if (weeklyOffResponseVo != null){
                                if (weeklyOffResponseVo.getData() != null){
                                    setRecyclerview(weeklyOffResponseVo.getData());
                                }
                            }
                        } else if ("404".equalsIgnoreCase(status)) {
                            showAlertnew(jsonObject.getString("msg"));
                        }
                        else if ("420".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", status));
                        }
                        else if ("419".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", status));
                        }
                        else if ("440".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", status));
                        } else {
                            ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", status + ""));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(ApplyWeeklyOffActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", e.getMessage() + ""));
                    }
                }
            }
        };

        try {
            if (MethodUtils.isNetworkAvailable(ApplyWeeklyOffActivity.this)) {
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject_result = new JSONObject();
                SharedPreference sessionManager = new SharedPreference(ApplyWeeklyOffActivity.this);
                jsonObject.put("user_id", sessionManager.getUserId());
                jsonObject_result.put("data", jsonObject);
                HashMap<String, String> queries = new HashMap<>();
                queries.put("task", "Weekly_Off_List");
                new AsyncRequest(ApplyWeeklyOffActivity.this, eweParser, "POST", "https://api.example/attendance/index.php/api/Attendance", queries, jsonObject_result, true, getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(ApplyWeeklyOffActivity.this, getString(R.string.no_internet));
            }

        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Relies on the adapter created in setRecyclerViewAdaptor, which init sets up before any fetch
     * can return.
     */
    private void setRecyclerview(List<WeeklyOffResponseVo.WeeklyOffData> list){
        weeklyOffListAdaptor.refreshlist(list);
    }

    /**
     * Attaches an empty-list adapter first so the RecyclerView has an adapter before the first
     * reply arrives, then starts the fetch that fills it.
     */
    private void setRecyclerViewAdaptor(){
        weeklyOffListAdaptor = new WeeklyOffListAdaptor(this,new ArrayList<WeeklyOffResponseVo.WeeklyOffData>());
        binding.rvAttendance.setAdapter(weeklyOffListAdaptor);
        Get_Weekly_off_list();
    }
}
