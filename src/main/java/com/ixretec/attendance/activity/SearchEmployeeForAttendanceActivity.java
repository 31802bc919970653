/*
 * Lets an operator who is punched in look up another employee at the site saved in preferences,
 * then open MarkAttendanceForOtherEmployeeActivity for that employee once the server allows it. A
 * search sends only the filled-in fields to the Attendance endpoint and loads the matches into the
 * list adapter. Tapping a row reports a tag: 1 starts the OTP path (RequestOtp, then a dialog,
 * then VerifyOtpAndGetLastAttendance), and 2 goes straight to the check_attendance_possible
 * request. Each request goes through AsyncRequest with a ParserCallbackInterface whose run method
 * reads the JSON "status" and then either moves on, shows an alert or shows a toast. The OTP
 * dialog and the verification request share the etEnterOTP field, so the dialog must exist before
 * the entered code is checked or sent.
 */
package com.ixretec.attendance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixretec.attendance.R;
import com.ixretec.attendance.adapter.SearchedEmployeeAdaptor;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivitySearchEmployeeForAttendanceBinding;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceModel;
import com.ixretec.attendance.vo.CheckWhetherToMarkAttendanceVo;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.EmployeeLastAttendanceStatusResponse;
import com.ixretec.attendance.vo.GetOtpResponseVo;
import com.ixretec.attendance.vo.SearchEmployeeResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Every task sent from this screen goes to the same Attendance URL, and the "task" entry in the
 * header map selects what the server does. So adding a request means building a body plus a task
 * name, not a new endpoint.
 */
public class SearchEmployeeForAttendanceActivity extends AppCompatActivity {
    /**
     * Bound views of activity_search_employee_for_attendance, set in onCreate before init reads
     * any of them.
     */
    ActivitySearchEmployeeForAttendanceBinding binding;
    SearchedEmployeeAdaptor searchedEmployeeAdaptor;
    /**
     * CioMaster rows stored locally for the current geofence id; init reloads them and uses only
     * the first row's name.
     */
    List<CioMasterVO> cioMasterVOS = new ArrayList<>();
    SharedPreference sharedPreference;
    /**
     * Holds the parsed VerifyOtpAndGetLastAttendance response after a 200, and is replaced on each
     * successful verification.
     */
    EmployeeLastAttendanceStatusResponse employeeLastAttendanceStatusResponse;
    /**
     * The OTP box of the dialog that was opened most recently. It is null until openOtpAlert runs,
     * and each new dialog replaces it.
     */
    EditText etEnterOTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound here, because init and all the click listeners go through
        // binding.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_employee_for_attendance);
        init();
    }

    /**
     * Runs from both onCreate and onResume, so on first start it runs twice. Each run clears the
     * three search boxes, replaces the click listeners and installs a fresh adapter with an empty
     * list, so coming back from the attendance screen shows no earlier results.
     */
    public void init() {
        binding.tvMobileNo.setText("");
        binding.tvName.setText("");
        binding.tvEmpCode.setText("");
        sharedPreference = new SharedPreference(this);
        // Looks up the site by the geofence id saved in preferences. The same id is later sent as
        // site_id and compared with the last attendance's geofence.
        cioMasterVOS = CioMasterVO.findWithQuery(CioMasterVO.class, "Select * from CioMaster where geofenceid = ?", sharedPreference.getGeoID());
        // If no local row matches the saved geofence id, the site name view keeps whatever text it
        // already had.
        if (cioMasterVOS != null && cioMasterVOS.size() > 0) {
            binding.tvSiteName.setText(cioMasterVOS.get(0).getGeofence_name());
        }
        // The listeners come before the adapter, and both are rebuilt on every init call.
        setOnClickListener();
        setAdaptor();
    }

    /**
     * Connects the search button to the two checks and the request, and the back button to
     * finish().
     */
    public void setOnClickListener() {
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The punch-in check runs first, so an operator who is not punched in sees only
                // the toast and never the criteria alert. Both checks must pass before any network
                // call is made.
                if (validateSearch()) {
                    if (isValidEntry()) {
                        fetchSearchedEmployee(
                                binding.tvMobileNo.getText().toString(),
                                binding.tvEmpCode.getText().toString(),
                                binding.tvName.getText().toString());

                    }
                }
            }
        });
        binding.btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns false and shows the same criteria alert when all three boxes are empty, or when a
     * filled box is too short: name under 3 characters, code or phone under 7. For example, name
     * "Ra" fails (2 < 3), while code "1234567" alone passes (7 is not under 7). The checks stop at
     * the first failure, and an empty box is never checked for length.
     */
    public boolean isValidEntry() {
        if (binding.tvEmpCode.getText().length() == 0 &&
                binding.tvName.getText().length() == 0 &&
                binding.tvMobileNo.getText().length() == 0) {
            showAlert("Check Search Criteria\n\nNAME - Minimum 3 char of starting\nPhone- Minimum 7 char of starting\nEmployee Code- Minimum 7 char of starting");
            return false;
        } else if (binding.tvName.getText().length() > 0 && binding.tvName.getText().length() < 3) {
            showAlert("Check Search Criteria\n\nNAME - Minimum 3 char of starting\nPhone- Minimum 7 char of starting\nEmployee Code- Minimum 7 char of starting");
            return false;
        } else if (binding.tvEmpCode.getText().length() > 0 && binding.tvEmpCode.getText().length() < 7) {
            showAlert("Check Search Criteria\n\nNAME - Minimum 3 char of starting\nPhone- Minimum 7 char of starting\nEmployee Code- Minimum 7 char of starting");
            return false;
        } else if (binding.tvMobileNo.getText().length() > 0 && binding.tvMobileNo.getText().length() < 7) {
            showAlert("Check Search Criteria\n\nNAME - Minimum 3 char of starting\nPhone- Minimum 7 char of starting\nEmployee Code- Minimum 7 char of starting");
            return false;
        } else
            return true;
    }

    /**
     * The adapter starts with an empty list and is filled later by PopulateSearchRv. Its row
     * callback passes a tag, the row's GuardData and its position.
     */
    public void setAdaptor() {
        searchedEmployeeAdaptor = new SearchedEmployeeAdaptor(new ArrayList<SearchEmployeeResponse.GuardData>(), new SearchedEmployeeAdaptor.OnClickListener() {
            @Override
            public void onClickListener(int tag, SearchEmployeeResponse.GuardData guardData, int position) {
                // Tag 1 starts the OTP path, whose success also ends in
                // CheckWhetherAttendanceIsPossibleOrNot. Tag 2 skips OTP and asks the server
                // directly. Any other tag does nothing.
                if (tag == 1) {
                    GetOtpstatus(guardData.getCode(),position,guardData);
                } else if (tag == 2) {
                    CheckWhetherAttendanceIsPossibleOrNot(guardData);
                }
            }
        });
        binding.rvSearchedEmployeeList.setAdapter(searchedEmployeeAdaptor);
    }

    /**
     * Calling init again here resets the search form whenever the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Sends task attendance_version3 with userid set to the guard id and what_data "2". Based on
     * face registration status and the last attendance record, it then either opens the attendance
     * screen for that guard or shows an alert. Nothing calls it in this class.
     */
    public void refreshAttendanceforfirsttime(final  SearchEmployeeResponse.GuardData guardData) {
        IxretecLogger.d("refreshAttendanceforfirsttime", "Lastattendance");
        ParserCallbackInterface call = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {

                PacificCustomLog.error("response", "method run");
                // The response is handled on a new thread. That is why every alert goes through
                // showAlert, which moves the dialog onto the UI thread.
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                IxretecLogger.d("Attendance Response", result.toString());

                                JSONObject jsonobject = new JSONObject(result.toString());
                                // String.valueOf lets "status" match whether the server sends it
                                // as the number 200 or the string "200". Any other value ends in
                                // the api_failure_msg toast below.
                                if (("200").equalsIgnoreCase(String.valueOf(jsonobject.get("status")))) {
                                     AttendanceModel  model = null;
                                    try {
                                        model = AbstractSKVJsonParser.parseServerResponse(jsonobject.toString(), AttendanceModel.class);

                                        // Face status "0", "2" and "3" each show an alert that
                                        // starts with the guard's name. Status "1" opens the
                                        // attendance screen after a site check. Any other non-null
                                        // value does nothing. A null status falls to the else
                                        // branch, which uses a different site rule.
                                        if (model.getFace_register_status()!=null) {

                                            if (model.getFace_register_status().equalsIgnoreCase("0")) {
                                                showAlert(guardData.getName()+" "+getString(R.string.face_not_registered_alert1));
                                            }else if (model.getFace_register_status().equalsIgnoreCase("2")){

                                                showAlert(guardData.getName()+" "+getString(R.string.face_registeration_pending_alert1));
                                            }else if (model.getFace_register_status().equalsIgnoreCase("3")){

                                                showAlert(guardData.getName()+" "+getString(R.string.face_registeration_rejected_alert1));

                                            }else if (model.getFace_register_status().equalsIgnoreCase("1")){
                                                if (model!=null) {

                                                    // The extras are the same ones
                                                    // CheckWhetherAttendanceIsPossibleOrNot puts on its
                                                    // intent. Last_Attendance_Data is added only when at
                                                    // least one attendance record came back, so the
                                                    // receiving screen has to allow for it being absent.
                                                    Intent intent = new Intent(SearchEmployeeForAttendanceActivity.this, MarkAttendanceForOtherEmployeeActivity.class);

                                                    if (model.getAttendance_data()!=null && model.getAttendance_data().size()>0) {
                                                        intent.putExtra("Last_Attendance_Data", (Serializable) model.getAttendance_data().get(0));
                                                    }
                                                    intent.putExtra("emp_code", guardData.getCode());
                                                    intent.putExtra("name", guardData.getName());
                                                    intent.putExtra("phoneno", guardData.getPhone_number());
                                                    intent.putExtra("guard_id", guardData.getGuard_id());
                                                    intent.putExtra("geo_id", sharedPreference.getGeoID());

                                                    // With face status "1", any earlier record must have
                                                    // been made at this site. If the record's geofence
                                                    // id equals the saved id the screen opens; otherwise
                                                    // the "punched in on another site" alert is shown.
                                                    // With no records it opens straight away.
                                                    if (model.getAttendance_data()!=null && model.getAttendance_data().size() > 0) {

                                                        if (model.getAttendance_data().get(0).getGeoFenceId().equalsIgnoreCase(sharedPreference.getGeoID())) {
                                                            startActivity(intent);
                                                        } else {
                                                            showAlert(guardData.getName()+" "+getString(R.string.Person_has_PunchedIN_on_some_other_site));
                                                        }

                                                    } else {
                                                        startActivity(intent);
                                                    }
                                                }

                                            }
                                        } else {


                                            // Without a face status the site rule applies only
                                            // when the first record's status is "1". For example,
                                            // a record with status "0" at another geofence still
                                            // opens the screen, while status "1" at another
                                            // geofence shows the alert.
                                            if (model!=null) {


                                                Intent intent = new Intent(SearchEmployeeForAttendanceActivity.this, MarkAttendanceForOtherEmployeeActivity.class);

                                                if (model.getAttendance_data()!=null && model.getAttendance_data().size()>0) {
                                                    intent.putExtra("Last_Attendance_Data", (Serializable) model.getAttendance_data().get(0));
                                                }

                                                intent.putExtra("emp_code", guardData.getCode());
                                                intent.putExtra("name", guardData.getName());
                                                intent.putExtra("phoneno", guardData.getPhone_number());
                                                intent.putExtra("guard_id", guardData.getGuard_id());
                                                intent.putExtra("geo_id", sharedPreference.getGeoID());

                                                if (model.getAttendance_data()!=null && model.getAttendance_data().size() > 0 && model.getAttendance_data().get(0).getStatus().equals("1")) {
                                                    // Already guaranteed by the condition above, so only
                                                    // the geofence comparison decides here.
                                                    if (model.getAttendance_data()!=null && model.getAttendance_data().size() > 0) {

                                                        if (model.getAttendance_data().get(0).getGeoFenceId().equalsIgnoreCase(sharedPreference.getGeoID())) {
                                                            startActivity(intent);
                                                        } else {
                                                            showAlert(guardData.getName()+" "+getString(R.string.Person_has_PunchedIN_on_some_other_site));
                                                        }

                                                    } else {
                                                        startActivity(intent);
                                                    }

                                                }else {
                                                    startActivity(intent);
                                                }


                                            }



                                        }

                                    } catch (Exception e) {
                                        // Parse errors and missing fields inside a 200 response
                                        // end here as a toast with the exception text, and are not
                                        // sent to Crashlytics like the outer catch.
                                        ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, getString(R.string.generic_error)+":" +e.toString());
                                    }
                                }else{
                                    // Any status other than 200 is shown in this toast without
                                    // being parsed.
                                    ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format(getString(R.string.api_failure_msg), jsonobject.get("status")));
                                }


                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);

                            }
                        } else {
                            // A null result, which can come from a failed call, is only logged and
                            // recorded, and the user sees nothing.
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                });
                thread.start();
            }
        };
        try {

            // With no network this method does nothing and shows no message, unlike the search and
            // OTP requests, which show the no_internet toast.
            if (MethodUtils.isNetworkAvailable(SearchEmployeeForAttendanceActivity.this)) {


                // The guard's own id is sent as userid, not the operator's id that
                // fetchSearchedEmployee sends.
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("userid", guardData.getGuard_id());
                jsonobject.put("what_data","2");
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("task", "attendance_version3");
                AsyncRequest request = new AsyncRequest(SearchEmployeeForAttendanceActivity.this, call, "GET", "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance", hashmap, jsonobject, true, getString(R.string.please_wait), null);
                request.execute();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }


    }

    /**
     * Asks the server whether the guard can be marked at the saved site, sending user_id as the
     * guard id and site_id as the geofence id. It is the last step for both row tags, and after
     * OTP verification it is called from the verification callback.
     */
    public void CheckWhetherAttendanceIsPossibleOrNot(final  SearchEmployeeResponse.GuardData guardData) {
        ParserCallbackInterface call = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {

                PacificCustomLog.error("response", "method run");
                // As in refreshAttendanceforfirsttime, the result is handled on a new thread, so
                // alerts go through showAlert.
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (result != null) {
                            try {

                                IxretecLogger.d("CheckWhetherAttendanceIsPossibleOrNot_Response", result.toString());

                                JSONObject jsonobject = new JSONObject(result.toString());
                                if (("200").equalsIgnoreCase(String.valueOf(jsonobject.get("status")))) {
                                    CheckWhetherToMarkAttendanceVo checkWhetherToMarkAttendanceVo = null;
                                    try {
                                        checkWhetherToMarkAttendanceVo = AbstractSKVJsonParser.parseServerResponse(jsonobject.toString(), CheckWhetherToMarkAttendanceVo.class);

                                        // If parsing returns null the method stops here and shows
                                        // nothing.
                                        if (checkWhetherToMarkAttendanceVo == null) {
                                            return;
                                        }

                                        // attendance_status "1" opens the attendance screen right
                                        // away. The server has already checked the site, so this
                                        // method makes no geofence comparison of its own.
                                        if (checkWhetherToMarkAttendanceVo.getAttendance_status().equals("1")) {


                                            Intent intent = new Intent(SearchEmployeeForAttendanceActivity.this, MarkAttendanceForOtherEmployeeActivity.class);

                                            if (checkWhetherToMarkAttendanceVo.getAttendance_data() != null && checkWhetherToMarkAttendanceVo.getAttendance_data().size() > 0) {
                                                intent.putExtra("Last_Attendance_Data", (Serializable) checkWhetherToMarkAttendanceVo.getAttendance_data().get(0));
                                            }

                                            intent.putExtra("emp_code", guardData.getCode());
                                            intent.putExtra("name", guardData.getName());
                                            intent.putExtra("phoneno", guardData.getPhone_number());
                                            intent.putExtra("guard_id", guardData.getGuard_id());
                                            intent.putExtra("geo_id", sharedPreference.getGeoID());

                                            startActivity(intent);

                                        } else if (checkWhetherToMarkAttendanceVo.getAttendance_status().equals("2")) {
                                            // With status "2" the reason picks the alert: "0", "2"
                                            // and "3" are the face registration alerts and "4" is
                                            // the other-site alert. A null or other reason, or a
                                            // status other than "1" or "2", shows nothing.
                                            if (checkWhetherToMarkAttendanceVo.getReason() != null) {

                                                if (checkWhetherToMarkAttendanceVo.getReason().equals("0")) {
                                                    showAlert(guardData.getName()+" "+getString(R.string.face_not_registered_alert1));
                                                } else if (checkWhetherToMarkAttendanceVo.getReason().equals("2")) {
                                                    showAlert(guardData.getName()+" "+getString(R.string.face_registeration_pending_alert1));
                                                } else if (checkWhetherToMarkAttendanceVo.getReason().equals("3")) {
                                                    showAlert(guardData.getName()+" "+getString(R.string.face_registeration_rejected_alert1));
                                                } else if (checkWhetherToMarkAttendanceVo.getReason().equals("4")) {
                                                    showAlert(guardData.getName()+" "+getString(R.string.Person_has_PunchedIN_on_some_other_site));
                                                }

                                            }
                                        }

                                    } catch (Exception e) {
                                        ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, getString(R.string.generic_error)+":"+e.toString());
                                    }
                                }else{
                                    ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format(getString(R.string.api_failure_msg), jsonobject.get("status")));
                                }


                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);

                            }
                        } else {
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                });
                thread.start();
            }
        };
        try {

            // Like refreshAttendanceforfirsttime, it does nothing at all when no network is
            // reported.
            if (MethodUtils.isNetworkAvailable(SearchEmployeeForAttendanceActivity.this)) {


                JSONObject jsonobject = new JSONObject();
                jsonobject.put("user_id", guardData.getGuard_id());
                jsonobject.put("site_id", sharedPreference.getGeoID());
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("task", "check_attendance_possible");
                AsyncRequest request = new AsyncRequest(SearchEmployeeForAttendanceActivity.this, call, "GET", "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance", hashmap, jsonobject, true, getString(R.string.please_wait), null);
                request.execute();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }


    }

    /**
     * Searches guards at the saved site with the operator's user id plus whichever search fields
     * the user filled in. A 200 with a non-empty guard_data list fills the adapter; a 200 with an
     * empty list shows the server's "msg" as an alert.
     */
    private void fetchSearchedEmployee(String mobileNo, String empCode, String empName) {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object response) {

                if (response != null) {
                    try {
                        String jsonStr = response.toString();
                        SearchEmployeeResponse searchEmployeeResponse;
                        PacificCustomLog.error("Searched_employee_Response", jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        String statusCode = jsonObject.getString("status");
                        PacificCustomLog.debug("status ", statusCode);
                        // getString turns a numeric status into text, so 200 and "200" both match.
                        // Each branch then compares that text.
                        if ("200".equalsIgnoreCase(statusCode)) {
                            searchEmployeeResponse = AbstractSKVJsonParser.parseServerResponse(jsonStr, SearchEmployeeResponse.class);

                            // When guard_data is missing the method shows nothing and the earlier
                            // results stay in the list. The inner else below cannot be reached
                            // after this check.
                            if (searchEmployeeResponse != null && searchEmployeeResponse.getGuard_data()!=null) {
                                if (searchEmployeeResponse != null && searchEmployeeResponse.getGuard_data()!=null) {
                                    if (searchEmployeeResponse.getGuard_data().size()>0){
                                        // PopulateSearchRv hands the list to the adapter's
                                        // addingData method.
                                        PopulateSearchRv(searchEmployeeResponse.getGuard_data());
                                    }else {
                                        showAlert(new JSONObject(jsonStr).getString("msg"));

                                    }
                                } else {
                                    if (new JSONObject(jsonStr).getString("msg") != null) {
                                        showAlert(new JSONObject(jsonStr).getString("msg"));
                                    }
                                }
                            }

                        } else if ("404".equalsIgnoreCase(statusCode)) {
                            // 404 shows the server's msg as a long toast. A 404 without "msg"
                            // throws, and that is caught below as a Status15 toast.
                            ToastUtils.showLongToast(SearchEmployeeForAttendanceActivity.this, new JSONObject(jsonStr).getString("msg"));
                        } else if ("420".equalsIgnoreCase(statusCode)) {
                            // 420, 419 and 440 each get their own Status11 to Status13 label, and
                            // any other code gets Status14, so a user's report can be traced back
                            // to the branch it came from.
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", statusCode));
                        } else if ("419".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", statusCode));
                        } else if ("440".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", statusCode));
                        } else {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", "" + statusCode));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        // JSON errors, including a missing "status" key, end here with the
                        // Status15 label and the exception message.
                        ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", "" + e.getMessage()));

                    }
                }
            }
        };

        try {
            if (MethodUtils.isNetworkAvailable(SearchEmployeeForAttendanceActivity.this)) {
                JSONObject jsonobject = new JSONObject();
                // site_id and user_id are always sent, while phone, code and name are added only
                // when not empty. For example, name "Ram" alone gives a body with site_id, user_id
                // and name.
                jsonobject.put("site_id", sharedPreference.getGeoID());
                jsonobject.put("user_id", sharedPreference.getUserId());
                if (!mobileNo.isEmpty()) {
                    jsonobject.put("phone", mobileNo);
                }
                if (!empCode.isEmpty()) {
                    jsonobject.put("code", empCode);
                }
                if (!empName.isEmpty()) {
                    jsonobject.put("name", empName);
                }
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("task", "SearchGuardByPhoneOrCodeOrName");


                // GET is used even though a JSON body is built; how the body is sent is left to
                // AsyncRequest.
                AsyncRequest request = new AsyncRequest(SearchEmployeeForAttendanceActivity.this, parserCallbackInterface, "GET"

                        , "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance", hashmap, jsonobject, true, getString(R.string.please_wait), null);
                request.execute();
            } else {
                ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Hands the server's list to the adapter's addingData method, which decides how the list is
     * updated.
     */
    public void PopulateSearchRv(List<SearchEmployeeResponse.GuardData> dataArrayList) {
        searchedEmployeeAdaptor.addingData(dataArrayList);
    }

    /**
     * Reads the operator's own attendance state from preferences and allows a search only when it
     * equals "PUNCH-IN" exactly, including the case.
     */
    public boolean validateSearch() {
        if (!(sharedPreference.getAttendance()).equals("PUNCH-IN")) {
            ToastUtils.showLongToast(this, "You need to Punch-In first");
            return false;
        }
        return true;
    }

    /**
     * Asks the server (task RequestOtp, POST) to send an OTP for the guard's code wrapped inside
     * "data". A 200 with a parsed body opens the OTP dialog, passing along the position and
     * GuardData from the row tap.
     */
    private void GetOtpstatus(String code, int position, SearchEmployeeResponse.GuardData guardData) {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object response) {

                if (response != null) {
                    try {
                        String jsonStr = response.toString();
                        GetOtpResponseVo getOtpResponseVo;

                        PacificCustomLog.error("GetOtp_attendance_Response", jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        String statusCode = jsonObject.getString("status");
                        PacificCustomLog.debug("status ", statusCode);
                        if ("200".equalsIgnoreCase(statusCode)) {
                            // The parsed response carries the isOtpRequired flag and the guard_id
                            // that the verification request sends back later.
                            getOtpResponseVo = AbstractSKVJsonParser.parseServerResponse(jsonStr, GetOtpResponseVo.class);

                            if (getOtpResponseVo != null) {
                                openOtpAlert(getOtpResponseVo ,  position,   guardData);

                            }

                        } else if ("404".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showLongToast(SearchEmployeeForAttendanceActivity.this, new JSONObject(jsonStr).getString("msg"));

                        } else if ("420".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", statusCode));
                        } else if ("419".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", statusCode));
                        } else if ("440".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", statusCode));
                        } else {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", "" + statusCode));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", "" + e.getMessage()));

                    }
                }
            }
        };

        try {
            if (MethodUtils.isNetworkAvailable(SearchEmployeeForAttendanceActivity.this)) {
                JSONObject jsonobject = new JSONObject();

                // The body nests the code inside a "data" object, {"data":{"code":...}}, as
                // VerifyOtpAndGetLastAttendance does with its fields.
                JSONObject jsondata = new JSONObject();
                jsondata.put("code", code);

                jsonobject.put("data", jsondata);

                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("task", "RequestOtp");
                AsyncRequest request = new AsyncRequest(SearchEmployeeForAttendanceActivity.this, parserCallbackInterface, "POST", "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance", hashmap, jsonobject, true, getString(R.string.please_wait), null);
                request.execute();
            } else {
                ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }
    /**
     * Builds a full-width dialog showing the guard's name, code and phone, with a confirm button
     * and a cancel button. Cancel only dismisses it. Confirm checks the box and sends the
     * verification, and the dialog stays open until that request returns 200.
     */
    private void  openOtpAlert(final GetOtpResponseVo getOtpResponseVo ,  int position, final SearchEmployeeResponse.GuardData guardData){


        final Dialog dialog = new Dialog(SearchEmployeeForAttendanceActivity.this);
        dialog.setContentView(R.layout.dialog_otp_verification);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout tvOTPLogin = (LinearLayout) dialog.findViewById(R.id.tvOTPLogin);
        LinearLayout llcancel = (LinearLayout) dialog.findViewById(R.id.llcancel);
        // Stored in the field, not a local, because validOtp and SearchEmployeestatus read the
        // entered OTP from it.
        etEnterOTP = (EditText) dialog.findViewById(R.id.etEnterOTP);

        TextView tvStaffName1 = (TextView) dialog.findViewById(R.id.tvStaffName1);
        TextView tvStaffCode1 = (TextView) dialog.findViewById(R.id.tvStaffCode1);
        TextView tvStaffPhoneNo1 = (TextView) dialog.findViewById(R.id.tvStaffPhoneNo1);

        TextView tvlabel = (TextView) dialog.findViewById(R.id.tvlabel);
        // The label always says an OTP was sent to the guard's phone, even when isOtpRequired is
        // "0".
        tvlabel.setText("OTP has been sent to " + guardData.getPhone_number()+", Please enter the OTP");

        tvStaffName1.setText(guardData.getName());
        tvStaffCode1.setText(guardData.getCode());
        tvStaffPhoneNo1.setText(guardData.getPhone_number());


        tvOTPLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With isOtpRequired "0" an empty box passes, and the verification still sends the
                // empty text with the flag set to "0".
                if (validOtp(getOtpResponseVo.getIsOtpRequired())) {
                    SearchEmployeestatus(getOtpResponseVo, position,dialog,guardData);
                }
            }
        });

        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * The box it reads is the one from the latest openOtpAlert call, so it must not be called
     * before a dialog has been opened.
     */
    public boolean validOtp(String isOtpRequired) {
        // When an OTP is required, only an empty box is rejected. Any other text goes to the
        // server, which decides whether the OTP is correct.
        if (!"0".equals(isOtpRequired) && etEnterOTP.getText().length() == 0) {
            ToastUtils.showLongToast(SearchEmployeeForAttendanceActivity.this, "Please Enter Otp");
            return false;
        }
        return true;
    }

    /**
     * Sends the entered OTP, the site id, and the guard_id and isOtpRequired from the RequestOtp
     * response (task VerifyOtpAndGetLastAttendance, POST). A 200 stores the parsed response,
     * starts the attendance check and closes the dialog. Any other status leaves the dialog open
     * so the user can try again.
     */
    private void SearchEmployeestatus(GetOtpResponseVo getOtpResponseVo, int position, Dialog dialog, SearchEmployeeResponse.GuardData guardData) {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object response) {

                if (response != null) {
                    try {
                        String jsonStr = response.toString();
                        PacificCustomLog.error("Search_Employee_for_attendance_Response", jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        String statusCode = jsonObject.getString("status");
                        // "msg" is read before the status branches, so a response without it
                        // throws even with status 200 and ends in the Status15 toast.
                        String msg = jsonObject.getString("msg");
                        PacificCustomLog.debug("status ", statusCode);
                        if ("200".equalsIgnoreCase(statusCode)) {
                            employeeLastAttendanceStatusResponse = AbstractSKVJsonParser.parseServerResponse(jsonStr, EmployeeLastAttendanceStatusResponse.class);
                            // The attendance check starts before the dialog is dismissed, and its
                            // result arrives later through its own callback.
                            CheckWhetherAttendanceIsPossibleOrNot(guardData);
                            dialog.dismiss();
                        } else if ("404".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showLongToast(SearchEmployeeForAttendanceActivity.this, new JSONObject(jsonStr).getString("msg"));

                        } else if ("420".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", statusCode));
                        } else if ("419".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", statusCode));
                        } else if ("440".equalsIgnoreCase(statusCode)) {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", statusCode));
                        } else {
                            ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", "" + statusCode));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", "" + e.getMessage()));

                    }
                }
            }
        };

        try {
            if (MethodUtils.isNetworkAvailable(SearchEmployeeForAttendanceActivity.this)) {
                JSONObject jsonobject = new JSONObject();
                JSONObject jsondata = new JSONObject();
                // The OTP is read from the shared field when the request is built, so it is the
                // text typed into the dialog that is open now.
                jsondata.put("otp", etEnterOTP.getText().toString());
                jsondata.put("site_id", sharedPreference.getGeoID());
                jsondata.put("guard_id", getOtpResponseVo.getGuard_id());
                jsondata.put("is_otp_required", getOtpResponseVo.getIsOtpRequired());
                jsonobject.put("data", jsondata);
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("task", "VerifyOtpAndGetLastAttendance");
                AsyncRequest request = new AsyncRequest(SearchEmployeeForAttendanceActivity.this, parserCallbackInterface, "POST", "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance", hashmap, jsonobject, true, getString(R.string.please_wait), null);
                request.execute();
            } else {
                ToastUtils.showToast(SearchEmployeeForAttendanceActivity.this, getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }
    /**
     * Any thread may call this, because the dialog is built inside runOnUiThread. The callbacks
     * that run on worker threads depend on that. Each call opens a separate dialog, and OK simply
     * cancels it.
     */
    public void showAlert(final String string) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new AlertDialog.Builder(SearchEmployeeForAttendanceActivity.this)
                        .setMessage(string)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
            }

        });


    }
}
