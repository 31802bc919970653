/*
 * Runs the phone-number login screen. The user enters a 10-character mobile number and an employee
 * code, and the server is asked to send an OTP. The OTP then arrives through onOtpReceived or is
 * typed in after a countdown. When the OTP check succeeds, the returned staff id starts the
 * follow-up steps: an attendance fetch that writes the last punch state to SharedPreference, an
 * anonymous Firebase sign-in, a one-time copy of the help list, and a local login record. Handling
 * of the attendance reply moves on to DashboardViewPagerFragment one second later, and only when
 * checkUpgrade() returns false.
 */
package com.ixretec.attendance.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.controller.JsonController;
import com.ixretec.attendance.controller.JsonControllerCl;
import com.ixretec.attendance.receiver.MySMSBroadcastReceiver;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.OtpReceivedInterface;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceLocalVO;
import com.ixretec.attendance.vo.AttendanceModel;
import com.ixretec.attendance.vo.CommonJsonVO;
import com.ixretec.attendance.vo.Help;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements OtpReceivedInterface {

    /**
     * Set in onCreateView by casting getActivity(), so this fragment can only be hosted by
     * HomeActivity.
     */
    private HomeActivity homeActivity;
    /**
     * These view fields must not be private, because LoginFragment$$ViewBinder assigns them
     * directly during ButterKnife.bind. They are null until onCreateView binds them.
     */
    public TextView tvimeinotvalid;
    public View llMobileLogin;
    public View llOTPLogin;
    public EditText etEnterMobile;
    public EditText etEnterEmpCode;
    public EditText etEnterOTP;
    public TextView tvMobileLogin;
    public TextView tvOTPLogin;
    public TextView tvOtpMessage;
    /**
     * Carries the user id from the send-OTP reply to the login request, and receives the punch
     * state in refreshAttendanceforfirsttime.
     */
    SharedPreference sharedPreference;
    private JsonController dbController;
    private JsonControllerCl jsonControllerCl;
    private View view;
    private Context context;
    protected FragmentManager fragmentManager;
    /**
     * Both stay 0.00, and completeAddress stays null, until getLocation receives a fix whose
     * latitude is not 0.0.
     */
    private double latitude = 0.00, longitutde = 0.00;
    private String completeAddress = null;
    /**
     * Created only in doAfterLoginProcess, using getContext() at that moment.
     */
    private SharedPreference sp;
    public Tracker mTracker;
    /**
     * At most one countdown is kept. Every place that replaces or stops the timer cancels the old
     * one first and then sets the field to null.
     */
    private CountDownTimer timer;
    /**
     * True from the first countdown tick until onFinish or until the countdown is dropped. The OTP button refuses to submit while it
     * is true.
     */
    private boolean isTimerRunning;

    /**
     * mAuth is used for the anonymous sign-in after login. mDatabase is the database root, and
     * subList reads its "help" child.
     */
    public FirebaseAuth mAuth;
    DatabaseReference mDatabase;
    ArrayList<Help> list;

    public LoginFragment() {
        //empty constructor.
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Order matters here. ButterKnife.bind runs before getLocation and initControl because their
     * callbacks and listeners use the bound views. context, which SharedPreference and both JSON
     * controllers need, is already set because onAttach runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        HomeActivity.img_notification.setVisibility(View.GONE);
        homeActivity = (HomeActivity) getActivity();
        // Each time the view is created, reports a screen view named by txt_login to the
        // activity's analytics tracker.
        homeActivity.mTracker.setScreenName(getActivity().getResources().getString(R.string.txt_login));
        homeActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ButterKnife.bind(this, view);
        sharedPreference = new SharedPreference(context);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        // This is the activity's fragment manager. The later replace calls therefore swap the
        // whole R.id.container, not a child of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        ((TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.toolbar_title)).setText(getActivity().getResources().getString(R.string.app_name));
        this.dbController = new JsonController(this.context);
        this.jsonControllerCl = new JsonControllerCl(this.context);
        getLocation();
        initPhoneHintAPI();
        initControl();
        return view;
    }

    /**
     * Asks the Credentials API for a phone-number hint picker and launches it with request code
     * 998. Launching it through the fragment's startIntentSenderForResult sends the choice back to
     * this fragment's onActivityResult. A failure to send the intent is only printed.
     */
    private void initPhoneHintAPI() {
        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        PendingIntent intent = Credentials.getClient(getActivity()).getHintPickerIntent(hintRequest);
        try {
            if (intent != null) {
                if (intent.getIntentSender() != null) {
                    startIntentSenderForResult(intent.getIntentSender(), 998, null, 0, 0, 0, null);
                }
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The send button first runs Validate, then sends only when the network is available;
     * otherwise it asks HomeActivity to open internet settings. The OTP button refuses while
     * isTimerRunning is true, so a tap during the countdown shows wait_for_timer instead of
     * submitting.
     */
    private void initControl() {
        tvMobileLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MethodUtils().hideSoftKeyboard(homeActivity);
                if (Validate()) {
                    if (homeActivity.isNetworkAvailable()) {
                        callMobileOtpSendApi();
                    } else {
                        homeActivity.enabledInternerSetting(true);
                    }
                }
            }
        });

        tvOTPLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTimerRunning) {
                    submitOTP();
                } else {
                    ToastUtils.showLongToast(context, getString(R.string.wait_for_timer));
                }
            }
        });
    }


    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty
     * mobile, mobile not exactly 10 characters, empty employee code. Only the length is tested, so
     * "12345abcde" passes, while "98765" fails with enter_valid_mobile_number.
     */
    private boolean Validate() {
        if (etEnterMobile.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(context, getString(R.string.enter_mobile_number));
            return false;
        } else if (etEnterMobile.getText().toString().length() != 10) {
            ToastUtils.showLongToast(context, getString(R.string.enter_valid_mobile_number));
            return false;
        } else if (etEnterEmpCode.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(context, getString(R.string.enter_emp_code));
            return false;
        }
        return true;
    }


    /**
     * Cancels the countdown first, so onTick and onFinish cannot change the OTP views once a
     * submission starts. An empty OTP shows enter_otp. With no network, nothing is sent and no
     * message appears. This method does not check isTimerRunning; that check lives in the click
     * listener, and onOtpReceived calls this method directly.
     */
    private void submitOTP() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        new MethodUtils().hideSoftKeyboard(homeActivity);
        if (!etEnterOTP.getText().toString().isEmpty()) {
            if (homeActivity.isNetworkAvailable()) {
                callMobileOtpLoginApi();
            }
        } else {
            ToastUtils.showLongToast(context, getString(R.string.enter_otp));
        }
    }

    /**
     * Reads the "help" node once; a single-value listener receives no later updates. Each child is
     * converted to a Help and saved. The try wraps the whole loop, so a child that fails to
     * convert or save stops all the remaining ones, and the error is only logged.
     */
    public void subList() {
        final ValueEventListener alertListener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot snapshot) {
                try {
                    PacificCustomLog.error("PEREGRINE", "onDataChange");
                    for (DataSnapshot child : snapshot.getChildren()) {
                        Help data = child.getValue(Help.class);
                        data.save();
                    }
                } catch (
                        Exception e) {
                    PacificCustomLog.error(e);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                PacificCustomLog.error("help", "TABLE:" + "onCancelled" + "\n" + databaseError.toString());
            }
        };
        try {
            mDatabase.child("help").addListenerForSingleValueEvent(alertListener);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Asks HomeActivity for the current location. A null location only logs, and the form stays
     * usable. A latitude of exactly 0.0 disables the mobile field, the employee-code field and the
     * send button, and nothing in this class enables them again. Any other fix stores the
     * coordinates and the address from convertLatLongIntoAdress.
     */
    private void getLocation() {
        homeActivity.getCurrentLocationOnPunchIn(new HomeActivity.LocationCallBack() {
            @Override
            public void locationReceived(Location mCurrentLocation) {
                if (mCurrentLocation == null) {
                    IxretecLogger.e("login_getLocation", "no location");
                    return;
                }
                if (mCurrentLocation.getLatitude() == 0.0) {
                    etEnterEmpCode.setEnabled(false);
                    etEnterMobile.setEnabled(false);
                    tvMobileLogin.setEnabled(false);
                    return;
                }
                latitude = mCurrentLocation.getLatitude();
                longitutde = mCurrentLocation.getLongitude();
                completeAddress = homeActivity.convertLatLongIntoAdress(latitude, longitutde);
                PacificCustomLog.error("lat_long", latitude + "\n" + longitutde);
                IxretecLogger.e("login_getLocation", latitude + "\n" + longitutde + "  pp");
            }
        });
    }

    /**
     * Stores the context used by SharedPreference, the controllers and the toasts. This runs
     * before onCreateView reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Cancels the countdown and clears isTimerRunning, so a running timer cannot touch views after
     * they are gone. Also removes this fragment from MySMSBroadcastReceiver, so the receiver no
     * longer has it to call.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isTimerRunning = false;
        MySMSBroadcastReceiver.setOnOtpListeners(null);
        super.onDestroyView();
    }


    /**
     * Perform some data updates as soon as user login
     */
    private void doAfterLoginProcess(String userId) {
        // Both buttons lose their listeners, the countdown stops and the OTP listener is removed.
        // A late SMS or a second tap therefore cannot send another login after one has succeeded.
        tvMobileLogin.setOnClickListener(null);
        tvOTPLogin.setOnClickListener(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        MySMSBroadcastReceiver.setOnOtpListeners(null);
        sp = new SharedPreference(getContext());

        // Empty from and to dates make refreshAttendanceforfirsttime leave out the date range. Its
        // reply handler is what moves on to the dashboard. The other three steps start right after
        // it and do not wait for that reply.
        refreshAttendanceforfirsttime("", "", userId);
        signIntoFirebase();
        subList();
        saveDataForLocal();
    }


    /**
     * Sends userid and what_data "2" with task attendance_version2. from_date and to_date are
     * added only when both are non-empty. Without a network no request goes out, so nothing moves
     * on to the dashboard.
     */
    public void refreshAttendanceforfirsttime(String fromDate, String toDate, String userId) {
        IxretecLogger.d("refreshAttendanceforfirsttime", "Lastattendance");
        // The reply is handled on a new thread. loginInSkv reaches runHandler, which posts to the
        // main looper, so the fragment change itself still runs on the main thread.
        final ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                PacificCustomLog.error("response", "method run");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                IxretecLogger.d("Attendance Response", result.toString());
                                JSONObject jsonObject = new JSONObject(result.toString());
                                // The status is read with get(), so a reply without "status"
                                // throws a JSONException. The outer catch turns that into
                                // loginInSkv plus a Crashlytics record.
                                if ("200".equalsIgnoreCase(String.valueOf(jsonObject.get("status")))) {
                                    try {
                                        HomeActivity.fragmentRefresh = true;
                                        AttendanceModel attendanceModel = AbstractSKVJsonParser.parseServerResponse(jsonObject.toString(), AttendanceModel.class);
                                        // A null attendanceModel skips everything below: no punch
                                        // state is stored and loginInSkv is not called.
                                        if (attendanceModel != null) {
                                            if (attendanceModel.getAttendance_data() != null && attendanceModel.getAttendance_data().size() > 0) {
                                                // Only the first attendance record is used. A
                                                // missing in-time or out-time stores an empty
                                                // string, so an older value does not survive.
                                                if (!TextUtils.isEmpty(attendanceModel.getAttendance_data().get(0).getInTime())) {

                                                    String data = DateUtil.convertYYYY_MM_DD_Into_ServerFormat(attendanceModel.getAttendance_data().get(0).getInTime());
                                                    sharedPreference.setLastPunchInTime(data);
                                                } else {
                                                    sharedPreference.setLastPunchInTime("");
                                                }

                                                if (!TextUtils.isEmpty(attendanceModel.getAttendance_data().get(0).getOutTime())) {
                                                    String data = DateUtil.convertYYYY_MM_DD_Into_ServerFormat(attendanceModel.getAttendance_data().get(0).getOutTime());
                                                    sharedPreference.setLastPunchOutTime(data);
                                                } else {
                                                    sharedPreference.setLastPunchOutTime("");
                                                }
                                                // Status "1" marks PUNCH-IN and stores its shift id;
                                                // any other value marks PUNCH-OUT. Both store the
                                                // geofence id. A null status throws here, and the
                                                // inner catch still calls loginInSkv, after the
                                                // punch times were already written.
                                                if (attendanceModel.getAttendance_data().get(0).getStatus().equals("1")) {
                                                    sharedPreference.setGeoID(attendanceModel.getAttendance_data().get(0).getGeoFenceId());
                                                    sharedPreference.setAttendance("PUNCH-IN");
                                                    sharedPreference.setSelectedShiftid(attendanceModel.getAttendance_data().get(0).getPunch_in_shift_id());
                                                } else {
                                                    sharedPreference.setGeoID(attendanceModel.getAttendance_data().get(0).getGeoFenceId());
                                                    sharedPreference.setAttendance("PUNCH-OUT");
                                                }
                                            }

                                            if (!homeActivity.checkUpgrade()) {
                                                loginInSkv();
                                            }

                                            if (attendanceModel.getRefrence_master() != null) {
                                                MethodUtils.updateReferenceMaster(attendanceModel.getRefrence_master());
                                            }
                                        }

                                    } catch (Exception e) {
                                        // A failure while handling a status-200 reply still moves
                                        // on when no upgrade is pending. Unlike the outer catch,
                                        // it is not reported to Crashlytics.
                                        if (!homeActivity.checkUpgrade()) {
                                            loginInSkv();
                                        }
                                    }
                                } else {
                                    if (!homeActivity.checkUpgrade()) {
                                        loginInSkv();
                                    }
                                }
                            } catch (Exception e) {
                                if (!homeActivity.checkUpgrade()) {
                                    loginInSkv();
                                }
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            // A null reply takes the same fallback to the dashboard and is
                            // reported to Crashlytics.
                            if (!homeActivity.checkUpgrade()) {
                                loginInSkv();
                            }
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                }).start();
            }
        };

        try {
            if (homeActivity.isNetworkAvailable()) {
                JSONObject data = new JSONObject();
                data.put("userid", userId);
                if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                    data.put("from_date", fromDate);
                    data.put("to_date", toDate);
                }

                data.put("what_data", "2");

                HashMap<String, String> map = new HashMap<>();
                map.put("task", "attendance_version2");
                new AsyncRequest(getActivity(), callback, "GET", "https://attendance.example/app_attendance/index.php/api/guardapi/Attendance", map, data, true, getString(R.string.please_wait), null).execute();
            }

        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Posts {"data": {phone_number, source "mob", action "1", code}} with task Sendotp, then maps
     * the reply's status string to the screen. Only status 200 moves forward: the mobile panel is
     * hidden, the returned userid is stored for callMobileOtpLoginApi, the OTP panel is shown and
     * startSmsListener begins. A null reply does nothing, so the form stays as it was.
     */
    private void callMobileOtpSendApi() {
        final ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                if (result != null) {
                    try {
                        final String methodResult = result.toString();
                        PacificCustomLog.error("send_otp_api_response", methodResult);

                        JSONObject jsonObject = new JSONObject(result.toString());
                        String msg = jsonObject.optString("msg");
                        String status = jsonObject.optString("status");
                        PacificCustomLog.debug("status ", status);
                        if ("200".equalsIgnoreCase(status)) {
                            llMobileLogin.setVisibility(View.GONE);
                            // A reply without userid stores an empty string, since optString
                            // returns "" for a missing key.
                            if (jsonObject.optString("userid") != null) {
                                sharedPreference.set_Userid(jsonObject.optString("userid"));
                            }
                            llOTPLogin.setVisibility(View.VISIBLE);

                            startSmsListener();
                        } else if ("404".equalsIgnoreCase(status)) {
                            // For status 404, codes "1" and "2" have their own messages, and the
                            // second is built around the typed employee code. Any other code shows
                            // the server's msg.
                            String code = jsonObject.optString("code");
                            if (code != null) {
                                if (code.equalsIgnoreCase("1")) {
                                    ToastUtils.showLongToast(context, getString(R.string.Invalid_employe_Code_Please_check_the_Employee_Code));
                                } else if (code.equalsIgnoreCase("2")) {
                                    ToastUtils.showLongToast(context, getString(R.string.Invalid_mobileno_for_empcode1) + etEnterEmpCode.getText().toString() + getString(R.string.Invalid_mobileno_for_empcode2));
                                } else {
                                    ToastUtils.showLongToast(context, msg);
                                }
                            }

                        } else if ("420".equalsIgnoreCase(status)) {
                            // Statuses 420, 419, 440 and any other each show generic_error with a
                            // different tag, Status6 to Status9, followed by the status. A toast
                            // therefore identifies its branch. Status10 marks an exception while
                            // reading the reply.
                            ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status6 - %s", status));
                        } else if ("419".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status7 - %s", status));
                        } else if ("440".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status8 - %s", status));
                        } else {
                            ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status9 - %s", "" + status));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status10 - %s", "" + e.getMessage()));
                    }
                }
            }
        };
        try {
            JSONObject data = new JSONObject();
            data.put("phone_number", etEnterMobile.getText().toString());
            data.put("source", "mob");
            data.put("action", "1");
            data.put("code", etEnterEmpCode.getText().toString());
            //dummy data
            JSONObject dummyData = new JSONObject();
            dummyData.put("data", data);

            IxretecLogger.e("dummyData: ", new Gson().toJson(dummyData));

            if (homeActivity.isNetworkAvailable()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("task", "Sendotp");
                new AsyncRequest(context, callback, "POST", "https://attendance.example/app_attendance/index.php/api/guardapi/Login", map, dummyData, true, getString(R.string.please_wait), null).execute();
            } else {
                homeActivity.enabledInternerSetting(true);
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }


    /**
     * Posts the typed mobile, the typed OTP and the user id saved from the send-OTP reply, with
     * task masterdata_version3. The callback shows a progress dialog and parses the reply on a new
     * thread with dbController.handleLoginResponse. On status 200 with non-empty data, it records
     * crash-report keys and saves the app version and the login time.
     */
    private void callMobileOtpLoginApi() {
        try {
            final ParserCallbackInterface callback = new ParserCallbackInterface() {
                @Override
                public void run(Object result) {
                    if (homeActivity != null) {
                        homeActivity.startProgressDialog(getString(R.string.please_wait));
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                try {
                                    String methodResult = result.toString();
                                    PacificCustomLog.error("login_api_otp_response", methodResult);
                                    // A null result from handleLoginResponse throws on getStatus.
                                    // The exception lands in the catch below, which stops the
                                    // dialog and logs without showing a message.
                                    CommonJsonVO commonJsonVO = dbController.handleLoginResponse(methodResult);
                                    PacificCustomLog.debug("status ", commonJsonVO.getStatus());
                                    if ("200".equalsIgnoreCase(commonJsonVO.getStatus())) {
                                        //for crash report
                                        if (commonJsonVO.getData() != null && commonJsonVO.getData().length > 0) {
                                            FirebaseCrashlytics.getInstance().setUserId(commonJsonVO.getData()[0].getStaffId());
                                            if (commonJsonVO.getData()[0].getPhoneNumber() != null) {
                                                FirebaseCrashlytics.getInstance().setCustomKey("mobile number", commonJsonVO.getData()[0].getPhoneNumber());
                                            }
                                            FirebaseCrashlytics.getInstance().setCustomKey("company", commonJsonVO.getData()[0].getCompanyName());
                                            FirebaseCrashlytics.getInstance().setCustomKey("user_id", commonJsonVO.getData()[0].getStaffId());
                                            // versionVal stays null when the package lookup fails,
                                            // and that null is passed to setLoginVersionOfApp.
                                            String versionVal = null;
                                            try {
                                                versionVal = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            sharedPreference.setLoginVersionOfApp(versionVal);
                                            sharedPreference.setLastLoginTime(System.currentTimeMillis());
                                        }

                                        // doAfterLoginProcess changes listeners and starts UI
                                        // work, so it is posted to the main looper instead of
                                        // running on this worker thread. It runs only when data
                                        // holds at least one entry, using the first staff id.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                homeActivity.stopProgressDialog();
                                                if (commonJsonVO != null && commonJsonVO.getData() != null) {
                                                    if (commonJsonVO.getData().length > 0) {
                                                        doAfterLoginProcess(commonJsonVO.getData()[0].getStaffId());
                                                    }
                                                }
                                            }
                                        });

                                    } else {
                                        //for crash report
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("callMobileOtpLoginApi -" + "-" + methodResult));
                                        // Every non-200 status is reported with the raw response
                                        // text. Status 404 shows the server msg through
                                        // runOnUiThread. Statuses 420, 419, 440 and any other show
                                        // generic_error tagged Status11 to Status14.
                                        if ("404".equalsIgnoreCase(commonJsonVO.getStatus())) {
                                            final String msg = commonJsonVO.getMsg();
                                            homeActivity.stopProgressDialog();
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (context != null) {
                                                        ToastUtils.showLongToast(context, msg);
                                                    }
                                                }
                                            });
                                        } else if ("420".equalsIgnoreCase(commonJsonVO.getStatus())) {
                                            homeActivity.stopProgressDialog();
                                            if (context != null) {
                                                ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status11 - %s", commonJsonVO.getStatus()));
                                            }
                                        } else if ("419".equalsIgnoreCase(commonJsonVO.getStatus())) {
                                            homeActivity.stopProgressDialog();
                                            if (context != null) {
                                                ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status12 - %s", commonJsonVO.getStatus()));
                                            }
                                        } else if ("440".equalsIgnoreCase(commonJsonVO.getStatus())) {
                                            homeActivity.stopProgressDialog();
                                            if (context != null) {
                                                ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status13 - %s", commonJsonVO.getStatus()));
                                            }
                                        } else {
                                            homeActivity.stopProgressDialog();
                                            if (context != null) {
                                                ToastUtils.showToast(context, String.format(getString(R.string.generic_error) + " - Status14 - %s", "" + commonJsonVO.getStatus()));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    homeActivity.stopProgressDialog();
                                    PacificCustomLog.error(e);
                                }
                            } else {
                                //  crash report
                                FirebaseCrashlytics.getInstance().recordException(new Exception("callMobileOtpLoginApi -" + "-"));
                            }
                        }
                    }).start();
                }
            };
            try {
                JSONObject data = new JSONObject();
                data.put("phone_number", etEnterMobile.getText().toString());
                data.put("otp", etEnterOTP.getText().toString());
                data.put("userid", sharedPreference.getUserId());

                //dummy data
                JSONObject dummyData = new JSONObject();
                dummyData.put("data", data);

                // the OTP is masked in the logged copy
                JSONObject logData = new JSONObject();
                // Copying through toString gives a separate object, so writing "****" here leaves
                // the real OTP in dummyData, which is what gets sent.
                logData.put("data", new JSONObject(data.toString()).put("otp", "****"));
                IxretecLogger.e("dummyData: ", new Gson().toJson(logData));

                if (homeActivity.isNetworkAvailable()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("task", "masterdata_version3");
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/app_attendance/index.php/api/guardapi/Login", map, dummyData, true, getString(R.string.please_wait), null).execute();
                } else {
                    homeActivity.enabledInternerSetting(true);
                }
            } catch (Exception e) {
                PacificCustomLog.error(e);
            }
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * Wraps runHandler so that a failure while scheduling navigation is logged instead of escaping
     * into the worker thread that calls it.
     */
    private void loginInSkv() {
        try {
            runHandler();
        } catch (Exception exception) {
            PacificCustomLog.error(exception);
        }
    }

    /**
     * Installs a back-key handler on the root view. Back replaces this screen with
     * LanguageFragment. Back events, including the key-up, are consumed, so default back handling
     * does not run; other keys pass on.
     */
    @Override
    public void onResume() {
        super.onResume();
        PacificCustomLog.debug("DashboardFragment", " onResume() called");
        if (getView() != null) {
            try {
                // The root view must be focusable and focused for its OnKeyListener to receive key
                // events. Without this, the back key goes to the default handling.
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // commitAllowingStateLoss lets the replace go ahead even after the
                                // activity has saved its state. The cost is that the change can be
                                // lost if that state is restored.
                                fragmentManager.beginTransaction().replace(R.id.container, new LanguageFragment()).commitAllowingStateLoss();
                            }
                        }
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } catch (Exception e) {
                PacificCustomLog.error(e);
            }
        }
    }


    /**
     * Replaces this screen with DashboardViewPagerFragment one second later, on the main looper.
     * This is what lets callers running on worker threads change fragments.
     */
    private void runHandler() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentManager.beginTransaction().replace(R.id.container, new DashboardViewPagerFragment()).commitAllowingStateLoss();
            }
        }, 1000);
    }

    /**
     * Saves an AttendanceLocalVO with source LOGIN-IN, today's date reformatted through DateUtil,
     * and the current time as the in-time. Any failure is swallowed, so a missing record produces
     * no message.
     */
    private void saveDataForLocal() {
        try {
            AttendanceLocalVO attendanceLocalVO = new AttendanceLocalVO(context);
            attendanceLocalVO.setDate(DateUtil.convertServerFormatIntoDD_MM_YYYY(DateUtil.getCurrentDateTime()));
            attendanceLocalVO.setInTime(DateUtil.getCurrentDateTimeddMMMYYYY());
            attendanceLocalVO.setSource("LOGIN-IN");
            attendanceLocalVO.save();
        } catch (Exception q) {
            // ignored
        }
    }

    /**
     * Signs in anonymously. The completion listener is tied to the activity. A successful task
     * with no current user calls this method again, once for each such result. A failed task shows
     * a short toast when context is set.
     */
    private void signIntoFirebase() {
        try {
            mAuth.signInAnonymously()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                PacificCustomLog.error("PEREGRINE", "signInAnonymously:success");
                                if (mAuth.getCurrentUser() != null) {
                                    PacificCustomLog.error("PEREGRINE", "user logged into firebase.");
                                } else {
                                    PacificCustomLog.error("PEREGRINE", "user not logged into firebase. Logging in");
                                    signIntoFirebase();
                                }
                            } else {
                                // If sign in fails, display a message to the user.
                                if (context != null) {
                                    Toast.makeText(context, "User login failed, ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Integer division drops the milliseconds, then the seconds are split into minutes and
     * seconds. For example, 65000 gives t=65 and "01:05", and 9500 gives "00:09".
     */
    private String secondsToString(long pTime) {
        long t = pTime / 1000;
        return String.format("%02d:%02d", (t / 60), (t % 60));
    }

    /**
     * Starts the SMS Retriever and a countdown together. The OTP field stays disabled until the
     * retriever fails, the countdown finishes or onOtpTimeout runs. The label text set first is
     * replaced at the first tick.
     */
    private void startSmsListener() {
        try {
            tvOtpMessage.setText("01:00");
            etEnterOTP.setEnabled(false);
            MySMSBroadcastReceiver.setOnOtpListeners(this);
            Task<Void> task = SmsRetriever.getClient(homeActivity).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {

                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    etEnterOTP.setEnabled(true);
                    tvOtpMessage.setText(R.string.otp_timer);
                    if (context != null) {
                        Toast.makeText(context, "Please enter OTP manually", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Cancelling any earlier timer first stops a repeated send from leaving two countdowns
            // writing to tvOtpMessage.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Runs 10,000 ms in total with 1,000 ms steps. isTimerRunning becomes true only at the
            // first onTick, so it is still false between start() and that tick.
            timer = new CountDownTimer(1000 * 10, 1000) {
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

                @Override
                public void onTick(long millisUntilFinished) {
                    isTimerRunning = true;
                    String str = secondsToString(millisUntilFinished);
                    tvOtpMessage.setText(str);
                }

                @Override
                public void onFinish() {
                    // getString throws IllegalStateException once the fragment is no longer
                    // attached. Catching it keeps a late finish from crashing; the flag and the
                    // field are already reset before that call.
                    try {
                        isTimerRunning = false;
                        etEnterOTP.setEnabled(true);
                        tvOtpMessage.setText(R.string.otp_timer);
                        if (context != null)
                            Toast.makeText(context, getString(R.string.enter_otp_manually), Toast.LENGTH_LONG).show();
                    } catch (IllegalStateException e) {
                        // ignored
                    }
                }
            };
            timer.start();
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * Finds the first "<#>" and takes the 6 characters that start 4 characters after it. For "<#>
     * 482915 code", index 0 becomes 4 and substring(4, 10) is "482915". No marker returns "".
     * Fewer than 6 characters after the offset, or null text, throws inside the try and also
     * returns "".
     */
    private String parseOTPFromSMS(String msgTxt) {
        String otp = "";
        try {
            int index = msgTxt.indexOf("<#>");
            if (index == -1) {
                return "";
            }
            // skip the "<#>" prefix and the following space
            index += 4;
            otp = msgTxt.substring(index, index + 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otp;
    }

    /**
     * Fills the field with the parsed code, stops the countdown and clears isTimerRunning, then
     * submits directly, bypassing the button's timer check. When parsing gives "", submitOTP shows
     * enter_otp instead of calling the server.
     */
    @Override
    public void onOtpReceived(String messageText) {
        try {
            String otp = parseOTPFromSMS(messageText);
            if (context != null) {
                Toast.makeText(context, "Otp Received " + otp, Toast.LENGTH_LONG).show();
            }
            etEnterOTP.setText(otp);
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            isTimerRunning = false;
            submitOTP();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Re-enables manual entry and resets the countdown state the same way onFinish does.
     * Cancelling the timer here keeps onFinish from also running and showing a second toast.
     */
    @Override
    public void onOtpTimeout() {
        try {
            etEnterOTP.setEnabled(true);
            tvOtpMessage.setText(getString(R.string.otp_timer));
            if (context != null) {
                Toast.makeText(context, getString(R.string.otp_timer), Toast.LENGTH_LONG).show();
            }
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            isTimerRunning = false;
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Code 998 is the phone hint started in initPhoneHintAPI. The chosen credential id keeps only
     * its last 10 characters, so a 13-character id loses its first 3 and fits the exact-10 check
     * in Validate. Code 999 runs getLocation again on RESULT_OK and otherwise shows check_gps. Any
     * other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 998) {
            if (data != null) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    String mobile = credential.getId();
                    if (!TextUtils.isEmpty(mobile)) {
                        mobile = mobile.length() > 10 ? mobile.substring(mobile.length() - 10) : mobile;
                        etEnterMobile.setText(mobile);
                    }
                }
            }
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                // GPS was enabled by the user, fetch the location again
                getLocation();
            } else {
                if (context != null) {
                    Toast.makeText(context, getString(R.string.check_gps), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
