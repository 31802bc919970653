/*
 * Lets the signed-in supervisor punch another employee in or out at one geofenced site. init reads
 * the employee details and last attendance from the launching intent, loads that site and its
 * shifts from the local store, and setUi decides which of the enter and exit buttons is live. A
 * click passes airplane-mode, shift and automatic date/time checks; then getLocation and
 * CommonGpsDialog test a fresh fix against the site radius, and doPunchInPunchOutProcess either
 * opens the camera for a face photo or posts the attendance JSON directly. The fields clickID,
 * latitude, longitude, shift_id and is_out_of_radius carry state between these asynchronous steps.
 */
package com.ixretec.attendance.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncFormRequest;
import com.ixretec.attendance.async.AsyncSendImage;
import com.ixretec.attendance.databinding.ActivityMarkAttendanceForOtherEmployeeBinding;
import com.ixretec.attendance.main.PacificActivity;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.utils.Utils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.ShiftTiming;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendanceForOtherEmployeeActivity extends PacificActivity {

    private static final String EXTRA_GREETING_MESSAGE = "msg";
    private static final int REQUESTCODE_MANUALPUNCHIN = 4;
    ActivityMarkAttendanceForOtherEmployeeBinding binding;
    SharedPreference sharedPreference;
    /**
     * Most recent attendance of the employee, taken from the intent; it may be null. A status of
     * "1" means the last record is a punch-in with no punch-out yet, which drives setUi,
     * fillShiftSpinner and the exit-button geofence check.
     */
    AttendanceHistoryVO last_attendance;
    LocationManager manager;
    /**
     * geo_id selects the site record and its shifts and is sent as geofence_id; guard_id is the
     * employee being marked and is sent as userid, while the supervisor's own id goes out as
     * creator.
     */
    String geo_id, guard_id, emp_Code, name, phoneno;
    /**
     * Zero means no fix yet: CommonGpsDialog fetches again when latitude is 0, and isCheckinValid
     * rejects a zero latitude or longitude.
     */
    private double latitude = 0, longitude = 0;
    /**
     * One progress dialog is shared by the click handlers, getLocation and the upload callbacks,
     * so most paths test isShowing before showing or dismissing it.
     */
    ProgressDialog progressDialogoffline;
    /**
     * Written only by getCurrentLocation alongside latitude and longitude.
     */
    private float speed, accuracy;
    /**
     * R.id of the button that started the current flow (tvEnter or tvExit). onActivityResult reads
     * it to know whether the returned face photo is for a punch-in or a punch-out.
     */
    private int clickID;
    /**
     * Fix delivered to getLocation's callback; it is cleared at the start of each fetch and
     * whenever location is reported unavailable.
     */
    private Location mCurrentLocation;
    /**
     * Site coordinates and radius are kept as strings from the site record and parsed with
     * Double.parseDouble or Float.parseFloat each time they are used.
     */
    private String site_latitude;
    private String site_longitude;
    private String site_radius;
    /**
     * Set from is_punch_facemandatory by setFlags; both stay false unless that method recognises
     * the value.
     */
    private boolean isPunchInFaceMandatory, isPunchOutFaceMandatory;
    private String is_punch_facemandatory;
    private List<ShiftTiming> shiftTimings = new ArrayList<>();
    /**
     * Shift records that passed the filter in fillShiftSpinner. Index i here matches index i in
     * ArrayShiftSpinner and ArrayShiftSpinner_with_name, which the spinner listener relies on.
     */
    private List<ShiftTiming> shiftTimingslist = new ArrayList<>();
    /**
     * "HH:mm-HH:mm" timing text per listed shift, shown in tvShifttime; its size also decides
     * whether set_btn_Punched_In_Or_Out re-enables a button.
     */
    List<String> ArrayShiftSpinner = new ArrayList<>();
    /**
     * Labels actually shown in the spinner: "short name - name" when both are present, otherwise
     * the timing text.
     */
    List<String> ArrayShiftSpinner_with_name = new ArrayList<>();
    /**
     * shift_id stays "" until the spinner selects a shift. is_out_of_radius is "1" only after the
     * supervisor confirms an out-of-radius punch-out. An empty manualTime makes the request use
     * the device clock with datetime_source "s".
     */
    private String shift_id = "", remark = "", is_out_of_radius = "0", manualTime = "";
    /**
     * Site records matching geo_id; only index 0 is ever read.
     */
    private List<CioMasterVO> cioMasterVO = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init and setUi write straight into its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mark_attendance_for_other_employee);
        // Any exception is swallowed, so a failure inside init also skips setOnClickListener and
        // leaves every button without a handler.
        try {
            init();
            setOnClickListener();
        } catch (Exception e) {

        }

    }

    public void init() {
        progressDialogoffline = new ProgressDialog(this);
        progressDialogoffline.setMessage(getString(R.string.fetching_location));
        progressDialogoffline.setCancelable(false);
        sharedPreference = new SharedPreference(this);
        Intent intent = getIntent();
        // Absent when the employee has no earlier attendance; setUi then keeps the layout's
        // default button states, and a tap on exit does nothing.
        last_attendance = (AttendanceHistoryVO) intent.getSerializableExtra("Last_Attendance_Data");
        emp_Code = intent.getStringExtra("emp_code");
        name = intent.getStringExtra("name");
        phoneno = intent.getStringExtra("phoneno");
        guard_id = intent.getStringExtra("guard_id");
        geo_id = intent.getStringExtra("geo_id");

        // Looks up the site in the local store by geofence id. An empty result leaves the site
        // strings null, and getLocation's parsing of them then throws, which its callers catch.
        cioMasterVO = CioMasterVO.find(CioMasterVO.class, " geofenceid=?"
                , geo_id);
        if (cioMasterVO != null && cioMasterVO.size() > 0) {
            site_latitude = cioMasterVO.get(0).getLatitude();
            site_longitude = cioMasterVO.get(0).getLongitude();
            site_radius = cioMasterVO.get(0).getRadius();
            is_punch_facemandatory = cioMasterVO.get(0).getIs_facerecog_manadatory();

            // The switch in setFlags would throw on a null string, so a null value leaves both
            // face flags false.
            if (is_punch_facemandatory != null)
                setFlags();
        }
        setUi();
        // Builds the shift list after last_attendance is known, because the filter depends on
        // whether the employee is already punched in.
        fillShiftSpinner(geo_id);
        // Keeps shift_id and the shift-time label in step with the spinner; the position indexes
        // all three parallel shift lists.
        binding.spinShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A record with a null shift id leaves the previous shift_id in place rather than
                // clearing it.
                if (shiftTimingslist.size() > 0) {
                    if (shiftTimingslist.get(position).getShift_id() != null)
                        shift_id = shiftTimingslist.get(position).getShift_id();
                }

                // Falls back to an empty label when the timing list is shorter than the position,
                // so the listener never indexes past its end.
                if (ArrayShiftSpinner != null && ArrayShiftSpinner.size() > position) {
                    binding.tvShifttime.setText(ArrayShiftSpinner.get(position));
                } else {
                    binding.tvShifttime.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Maps the site's face setting: "1" needs a face photo on punch-in only, "2" on punch-out
     * only, "3" on both and "0" on neither. Any other value leaves the flags unchanged.
     */
    private void setFlags() {
        switch (is_punch_facemandatory) {
            case "1":
                isPunchInFaceMandatory = true;
                isPunchOutFaceMandatory = false;
                break;
            case "2":
                isPunchInFaceMandatory = false;
                isPunchOutFaceMandatory = true;
                break;
            case "3":
                isPunchInFaceMandatory = true;
                isPunchOutFaceMandatory = true;
                break;

            case "0":
                isPunchInFaceMandatory = false;
                isPunchOutFaceMandatory = false;
                break;
        }
    }

    public void setUi() {

        try {
            if (last_attendance != null) {
                // Punched in: show the in-time, grey out and disable enter, make exit red and
                // enabled, and lock the spinner. This matches fillShiftSpinner, which lists only
                // the punch-in shift in this state.
                if (last_attendance.getStatus().equalsIgnoreCase("1")) {
                    if (last_attendance.getInTime() != null) {
                        // Html.fromHtml renders the font tags so the label and the time get
                        // separate colours.
                        String intime = "<font color=#7C1073>" + getString(R.string.in_dash) + "</font> <font color=#4CB050>" + last_attendance.getInTime() + "</font>";
                        binding.tvIntime.setText(Html.fromHtml(intime));
                    }
                    binding.tvEnter.setBackground(getResources().getDrawable(R.drawable.round_corner_grey_background));
                    binding.tvExit.setBackground(getResources().getDrawable(R.drawable.round_corner_red_background));
                    binding.tvEnter.setEnabled(false);
                    binding.tvExit.setEnabled(true);
                    binding.spinShift.setEnabled(false);
                } else {
                    // Punched out, or any status other than "1": show the last out-time, enable
                    // enter in green and disable exit.
                    if (last_attendance.getOutTime() != null) {
                        String outtime = "<font color=#7C1073>" + getString(R.string.out_dash) + "</font> <font color=#ED1C24>" + last_attendance.getOutTime() + "</font>";
                        binding.tvOuttime.setText(Html.fromHtml(outtime));
                    }
                    binding.tvEnter.setBackground(getResources().getDrawable(R.drawable.round_corner_green_background));
                    binding.tvExit.setBackground(getResources().getDrawable(R.drawable.round_corner_grey_background));
                    binding.tvExit.setEnabled(false);
                    binding.tvEnter.setEnabled(true);
                    binding.spinShift.setEnabled(true);
                }
            }
            // The header labels come from the intent extras, the site record and the logged-in
            // user; any exception here is caught and ends the method.
            binding.tvsetUsername.setText(name);
            binding.tvsetEmpcode.setText(emp_Code);
            binding.tvsetMobile.setText(phoneno);
            binding.tvSetSite.setText(cioMasterVO.get(0).getGeofence_name());
            binding.tvsetSupervisor.setText(sharedPreference.getUserName());
        } catch (Exception e) {

        }


    }

    public void setOnClickListener() {
        binding.btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Punch-in entry point. The button is disabled before CheckinProcess so repeat taps cannot
        // start a second fetch; every failure branch further on is expected to enable it again.
        binding.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAirplaneModeOn(MarkAttendanceForOtherEmployeeActivity.this)) {
                    showAlert(getString(R.string.Please_disable_Airplane_mode));
                } else if (binding.spinShift.getSelectedItem() != null) {
                    if (isNetworkAvailable()) {
                        binding.tvEnter.setEnabled(false);
                        CheckinProcess();
                    } else {
                        // Only the offline branch shows the progress dialog here; online,
                        // getLocation shows it itself on API 26 and above.
                        progressDialogoffline.show();
                        binding.tvEnter.setEnabled(false);
                        CheckinProcess();
                    }
                } else {
                    ToastUtils.showToast(MarkAttendanceForOtherEmployeeActivity.this
                            , getString(R.string.Please_Select_any_shift));
                }
            }
        });
        binding.tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Punch-out is offered only for an existing punch-in made at this same site; a
                // punch-in at another geofence shows a toast instead, and a null last_attendance
                // ignores the tap.
                if (last_attendance != null) {
                    if (geo_id.equalsIgnoreCase(last_attendance.getGeoFenceId())) {
                        exitClicked();
                    } else {
                        ToastUtils.showLongToast(MarkAttendanceForOtherEmployeeActivity.this
                                , name + " " + getString(R.string.Person_has_PunchedIN_on_some_other_site));
                    }
                }

            }
        });

        binding.checkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual check-in screen for this site with the site record as a
                // Serializable extra.
                if (isAirplaneModeOn(MarkAttendanceForOtherEmployeeActivity.this)) {
                    showAlert(getString(R.string.Please_disable_Airplane_mode));
                } else {
                    startActivity(new Intent(MarkAttendanceForOtherEmployeeActivity
                            .this, ManualCheckInActivity.class).putExtra("customer_site_obj",
                            (Serializable) cioMasterVO.get(0)));
                }
            }
        });
    }

    /**
     * Punch-out entry point. It decides whether to ask for confirmation before exitprocess, based
     * on the hours worked since the stored punch-in time and, when the reference flag is "1", on
     * whether today's shift end has been reached.
     */
    public void exitClicked() {
        if (isAirplaneModeOn(MarkAttendanceForOtherEmployeeActivity.this)) {
            showAlert(getString(R.string.Please_disable_Airplane_mode));
        } else {
            // Disabled at once; each "No" button and each failure branch further on enables it
            // again.
            binding.tvExit.setEnabled(false);
            if (binding.spinShift.getSelectedItem() != null) {
                String total_hours = null;
                String shiftendtime = null;
                // The shift is matched against the id saved in preferences, not the spinner's
                // shift_id. When several match, the last one wins; when none match, total_hours
                // and shiftendtime stay null and the hours check passes.
                for (int i = 0; i < shiftTimingslist.size(); i++) {
                    if (shiftTimingslist.get(i).getShift_id().equalsIgnoreCase(sharedPreference.getSelectedShiftid())) {
                        total_hours = shiftTimingslist.get(i).getShift_TotalWorkingHours();
                        shiftendtime = shiftTimingslist.get(i).getShift_EndTime();
                    }
                }
                // Reference value "1" turns on the shift-end-time warning; a missing row or any
                // other value skips it.
                String[] referencekey = {"show_shift_end_time_warning"};
                List<ReferenceMasterVO> referenceMasterVO = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", referencekey);
                final String finalShiftendtime = shiftendtime;
                // True when enough of the shift has been worked, or when the times cannot be
                // compared; false leads to the "less than N hours" confirmation below.
                if (getdifferencebetwwentime1(sharedPreference.getPunchInTime(), total_hours)) {
                    if (referenceMasterVO != null && referenceMasterVO.size() > 0) {
                        if (referenceMasterVO.get(0).getValue().equalsIgnoreCase("1")) {
                            if (shiftendtime != null) {
                                if (checkEndTimeLimit(shiftendtime)) {
                                    exitprocess();
                                } else {
                                    showAlert();
                                }
                            } else {
                                exitprocess();
                            }
                        } else {
                            exitprocess();
                        }
                    } else {
                        exitprocess();
                    }

                } else {
                    // The message embeds total_hours, so an "08:00" shift reads as the text around
                    // "08:00". Yes applies the same end-time rule as the branch above; No
                    // re-enables exit.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout1) + " " + total_hours + " " + getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout2));
                    //Setting message manually and performing action on button click
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (referenceMasterVO != null && referenceMasterVO.size() > 0) {
                                if (referenceMasterVO.get(0).getValue().equalsIgnoreCase("1")) {
                                    if (finalShiftendtime != null) {
                                        if (checkEndTimeLimit(finalShiftendtime)) {
                                            exitprocess();
                                        } else {
                                            showAlert();
                                        }
                                    } else {
                                        exitprocess();
                                    }
                                } else {
                                    exitprocess();
                                }
                            } else {
                                exitprocess();
                            }

                            // The dialog is cancelled after the check-out process has been
                            // started, not before.
                            dialog.cancel();

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.tvExit.setEnabled(true);
                            dialog.cancel();
                        }
                    });
                    //Creating dialog box
                    AlertDialog alert = builder.create();


                    alert.show();
                }


            } else {
                ToastUtils.showToast(this, getString(R.string.Please_Select_any_shift));
            }
        }
    }

    /**
     * Asked when the shift end has not been reached yet; Yes checks out anyway, No gives the exit
     * button back.
     */
    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Your_Shift_End_time_is_notyetover_do_you_want_to_checkout));
        //Setting message manually and performing action on button click
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitprocess();
                dialog.cancel();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.tvExit.setEnabled(true);
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Both branches check the phone's automatic date and time before CheckoutProcess. The online
     * branch shows the progress dialog only when it is not already visible.
     */
    public void exitprocess() {
        if (isNetworkAvailable()) {
            if (checkDateTimePhoneSetting(this, binding.scrollView)) {
                if (!progressDialogoffline.isShowing()) {
                    progressDialogoffline.show();
                }
                CheckoutProcess();
            } else {
                // Automatic time is off: the snackbar from checkDateTimePhoneSetting is showing,
                // so the button is returned to the user.
                binding.tvExit.setEnabled(true);
            }
        } else {
            if (checkDateTimePhoneSetting(this, binding.scrollView)) {
                progressDialogoffline.show();
                CheckoutProcess();
            } else {
                binding.tvExit.setEnabled(true);
            }
        }
    }

    /**
     * Decides whether enough of the shift has been worked to check out without a confirmation.
     * Elapsed time runs from time2 (pattern "dd-MMM-yyyy HH:mm") to now, and shift_hrs is "HH:mm".
     * Only one unit is compared: "08:30" gives hrs 8 and the 30 is not used, while "00:45" gives
     * min 45. A null shift_hrs, any parse failure or any exception returns true, so checkout goes
     * ahead without the prompt.
     */
    private boolean getdifferencebetwwentime1(String time2, String shift_hrs) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            // Read from preferences but does not take part in the comparison; the elapsed time is
            // measured from time2 only.
            String stime1 = sharedPreference.getShiftEndTime();
            Date begin = null;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            Date enddate = null;
            try {
                // Formatting now and parsing it again drops the seconds, so both ends have
                // whole-minute precision like the stored punch-in text.
                enddate = sdf.parse(sdf1.format(Calendar.getInstance().getTime()));
                begin = sdf.parse(time2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String hours = null;
            String minutes = null;
            if (shift_hrs != null) {
                // Example: "08:30" splits into ["08","30"], so hours becomes "08"; "00:45" takes
                // the else branch and minutes becomes "45".
                String[] values = shift_hrs.split(":");
                if (values.length > 0) {
                    if (!values[0].equals("00")) {
                        hours = values[0];

                    } else {
                        minutes = values[1];
                    }
                }
            }
            int min = 0;
            int hrs = 0;
            if (hours != null) {
                hrs = Integer.parseInt(hours);
            } else if (minutes != null) {
                min = Integer.parseInt(minutes);


            }

            if (enddate != null && begin != null) {
                // Example: a punch-in at 09:00 and now 18:40 gives 34,800,000 ms, which splits
                // into 0 days, 9 hours and 40 minutes; with hrs 8 the check 9 >= 8 passes and true
                // is returned.
                long difference = enddate.getTime() - begin.getTime();
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;

                long elapsedDays = difference / daysInMilli;
                difference = difference % daysInMilli;

                long elapsedHours = difference / hoursInMilli;
                difference = difference % hoursInMilli;

                long elapsedMinutes = difference / minutesInMilli;
                difference = difference % minutesInMilli;

                long elapsedSeconds = difference / secondsInMilli;
                // No threshold could be read (both zero), so the checkout goes ahead without the
                // prompt.
                if (min == 0 && hrs == 0) {

                } else if (hrs == 0) {
                    // Minutes-only threshold: "00:45" needs at least 45 whole elapsed minutes in
                    // the leftover after whole hours.
                    if (elapsedMinutes >= min) {

                    } else {
                        return false;
                    }

                } else if (min == 0) {
                    // Hours-only threshold: only elapsedHours is compared, so 7 h 59 min against
                    // "08:00" returns false.
                    if (elapsedHours >= hrs) {

                    } else {
                        return false;
                    }

                } else {
                    if (min == 0) {

                    } else {
                        if (elapsedHours >= hrs) {
                            if (elapsedMinutes >= min) {

                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }

                    }
                }

            }
        } catch (Exception u) {
        }

        return true;
    }

    /**
     * Variant with a fixed threshold of 8 hours from time2 to now. Unparsable times return true.
     */
    private boolean getdifferencebetwwentime1(String time2) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        String stime1 = sharedPreference.getShiftEndTime();
        Date begin = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        Date enddate = null;
        try {
            // Same minute-precision trick as the two-argument version.
            enddate = sdf.parse(sdf1.format(Calendar.getInstance().getTime()));
            begin = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (enddate != null && begin != null) {
            long difference = enddate.getTime() - begin.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = difference / daysInMilli;
            difference = difference % daysInMilli;

            long elapsedHours = difference / hoursInMilli;
            difference = difference % hoursInMilli;

            long elapsedMinutes = difference / minutesInMilli;
            difference = difference % minutesInMilli;

            long elapsedSeconds = difference / secondsInMilli;
            // elapsedHours holds only the hours left after whole days are removed, so a day or
            // more must be accepted here before the 8-hour test; for example, 26 hours elapsed is
            // 1 day and 2 hours and returns true.
            if (elapsedDays > 0) {
                return true;
            } else {
                if (elapsedHours >= 8) {

                } else {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Returns false only while the current time is still before today's shift end, which leads to
     * the "shift not yet over" prompt. shiftendtime must parse as "HH:mm:ss" after today's
     * "dd-MM-yyyy " prefix. A parse failure or exception returns true.
     */
    private boolean checkEndTimeLimit(String shiftendtime) {
        try {
            // Both sides use seconds precision, so the shift end must come as "HH:mm:ss"; "18:00"
            // alone fails to parse and the method then returns true.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            String stime1 = sharedPreference.getShiftEndTime();
            String time2 = null;
            Date begin = null;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            Date enddate = null;
            try {
                // Example: shift end "18:00:00" on today's date becomes "dd-MM-yyyy 18:00:00", and
                // that instant is compared with now.
                String currentdate = new SimpleDateFormat("dd-MM-yyyy ", Locale.ENGLISH).format(Calendar
                        .getInstance().getTime());
                time2 = currentdate + shiftendtime;
                enddate = sdf1.parse(sdf1.format(Calendar.getInstance().getTime()));
                begin = sdf.parse(time2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (enddate != null && begin != null) {
                // difference is now minus shift end, so it is negative before the end. At 17:30 it
                // is -1,800,000 ms: integer division gives 0 hours, and the remainder gives -30
                // minutes, which returns false.
                long difference = enddate.getTime() - begin.getTime();
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;

                long elapsedDays = difference / daysInMilli;
                difference = difference % daysInMilli;

                long elapsedHours = difference / hoursInMilli;
                difference = difference % hoursInMilli;

                long elapsedMinutes = difference / minutesInMilli;
                difference = difference % minutesInMilli;

                long elapsedSeconds = difference / secondsInMilli;
                // At 16:00, -2 hours returns false here. Within the last minute, for example
                // 17:59:30, both hours and minutes truncate to 0, so true is returned and the
                // prompt is skipped.
                if (elapsedHours < 0) {
                    return false;
                } else {
                    if (elapsedMinutes < 0) {
                        return false;
                    } else {

                    }
                }
            }
        } catch (Exception e) {
        }

        return true;
    }


    /**
     * A date/time settings failure closes the progress dialog and re-enables enter; any exception,
     * including unparsable site coordinates in getLocation, also re-enables it.
     */
    public void CheckinProcess() {
        try {
            if (checkDateTimePhoneSetting(this, binding.scrollView)) {
                doPunchInProcess();
            } else {
                if (progressDialogoffline.isShowing()) {
                    progressDialogoffline.dismiss();
                }
                binding.tvEnter.setEnabled(true);
            }
        } catch (Exception e) {
            binding.tvEnter.setEnabled(true);
        }
    }


    /**
     * Records which button is active and zeroes the coordinates, so a fix left from an earlier
     * attempt cannot be sent with this punch-in.
     */
    private void doPunchInProcess() {
        clickID = R.id.tvEnter;
        latitude = 0;
        longitude = 0;
        getLocation(R.id.tvEnter);
    }

    /**
     * The date/time check runs again here even though exitprocess has just done it. Unlike the
     * punch-in path, latitude and longitude are not zeroed; getLocation overwrites them before
     * each call to CommonGpsDialog.
     */
    public void CheckoutProcess() {
        try {
            if (checkDateTimePhoneSetting(this, binding.scrollView)) {
                clickID = R.id.tvExit;
                getLocation(R.id.tvExit);
            }
        } catch (Exception e) {

            binding.tvExit.setEnabled(true);
        }

    }

    /**
     * Static so any screen can use it; it returns false only when AUTO_TIME or AUTO_TIME_ZONE
     * reads 0, and then shows a snackbar whose action opens the system date settings with request
     * code 1102.
     */
    public static boolean checkDateTimePhoneSetting(final Context context, View view) {
        int isAutoTimeOn;
        int isAutoTimeZoneOn;
        try {
            // Settings.Global.getInt throws SettingNotFoundException when a value is missing; the
            // catch below logs it and the method then returns true.
            isAutoTimeOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            isAutoTimeZoneOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);

            IxretecLogger.d("checkDateTimePhoneSetting", "auto time " + isAutoTimeOn + " autotimezone " + isAutoTimeZoneOn);

            if (isAutoTimeOn == 0 || isAutoTimeZoneOn == 0) {
                Utils.showSnackBar(context, view, context.getString(R.string.auto_time_error)
                        , context.getResources().getColor(R.color.colorPrimary), context.getString(R.string.fix_setting), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 1102);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                return false;
            }
        } catch (Exception e) {
            IxretecLogger.e("checkDateTimePhoneSetting", "could not check auto time " + Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Fetches a fresh fix through LocationHelper and routes it: inside the site radius it goes to
     * CommonGpsDialog; outside it, the result depends on accuracy and on whether this is a
     * punch-in or a punch-out.
     */
    private void getLocation(final int clickID) {
        IxretecLogger.d("LocationInfoActivity", "getLocation");
        mCurrentLocation=null;

        // Double.parseDouble throws on a null or malformed site coordinate; the exception reaches
        // CheckinProcess or CheckoutProcess, whose catch re-enables the clicked button.
        final Location siteLocation = new Location("");
        siteLocation.setLatitude(Double.parseDouble(site_latitude));
        siteLocation.setLongitude(Double.parseDouble(site_longitude));

        // Runs on the UI thread so the progress dialog and LocationHelper are started from it even
        // when the caller is not.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!progressDialogoffline.isShowing()) {
                        progressDialogoffline.setMessage(getString(R.string.fetching_location));
                        progressDialogoffline.show();
                    }
                }
                // LocationHelper is handed the site location and radius; a return value other than
                // 1 is handled below as location being off.
                int result = new LocationHelper(MarkAttendanceForOtherEmployeeActivity.this, new LocationCallback() {

                    @Override
                    public void onLocationResult(LocationResult locationResult) {

                        super.onLocationResult(locationResult);

                        // Location.distanceTo returns metres, compared with the site radius as a
                        // float; a fix exactly on the boundary counts as inside.
                        progressDialogoffline.dismiss();
                        if (progressDialogoffline.isShowing()) {
                            progressDialogoffline.dismiss();
                        }
                        mCurrentLocation = locationResult.getLastLocation();
                        float radius = Float.parseFloat(site_radius);
                        if (siteLocation.distanceTo(locationResult.getLastLocation()) <= radius) {
                            latitude = mCurrentLocation.getLatitude();
                            longitude = mCurrentLocation.getLongitude();
                            CommonGpsDialog(clickID);

                        } else{

                            // Outside the radius the button comes back first, since every branch
                            // below either ends at a dialog or goes on to CommonGpsDialog.
                            if (clickID == R.id.tvEnter) {
                                binding.tvEnter.setEnabled(true);
                            } else {
                                binding.tvExit.setEnabled(true);
                            }

                            //decide this condition based on the accuracy
                            if (mCurrentLocation.getAccuracy() > 101) {

                                // Location.getAccuracy is in metres; a fix less precise than the
                                // threshold offers the location settings screen instead of judging
                                // the distance.
                                new AlertDialog.Builder(MarkAttendanceForOtherEmployeeActivity.this)
                                        .setTitle(getString(R.string.alert))
                                        .setMessage(getString(R.string.Your_gps_accuracy_is) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.On_Of_your_location_setting))
                                        .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                                                startActivityForResult(intent, 0);
                                            }
                                        }).create().show();


                            } else {

                                // An accurate fix outside the radius blocks a punch-in and offers
                                // the manual location check for this site; a punch-out keeps the
                                // fix and continues, and CommonGpsDialog then asks whether to
                                // record it as out of radius.
                                if (clickID == R.id.tvEnter) {
                                new AlertDialog.Builder(MarkAttendanceForOtherEmployeeActivity.this)
                                        .setTitle(getString(R.string.alert))
                                        .setMessage(getString(R.string.Youare_far_from_site_do_you_want_to_check_location))
                                        .setPositiveButton(getString(R.string.CheckLocation), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                IxretecLogger.d("CustomerDetailActivity", "tvCheckIn.onClick");
                                                startActivity(new Intent(MarkAttendanceForOtherEmployeeActivity
                                                        .this, ManualCheckInActivity.class).putExtra("customer_site_obj",
                                                        (Serializable) cioMasterVO.get(0)));

                                            }
                                        }).create().show();
                            }else{

                                    latitude = mCurrentLocation.getLatitude();
                                    longitude = mCurrentLocation.getLongitude();
                                    CommonGpsDialog(clickID);

                            }

                            }
                        }

                    }


                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {

                        super.onLocationAvailability(locationAvailability);

                        // Location turned unavailable while waiting: the fix is cleared, the
                        // dialog closed, the user told, and the clicked button given back.
                        if (locationAvailability.isLocationAvailable() == false) {
                            mCurrentLocation=null;
                            if (progressDialogoffline.isShowing()) {
                                progressDialogoffline.dismiss();
                            }

                            showAlert(getString(R.string.location_not_found));
                            if(clickID == R.id.tvEnter) {
                                binding.tvEnter.setEnabled(true);
                            }else{
                                binding.tvExit.setEnabled(true);
                            }
                        }


                    }
                }, siteLocation, Double.parseDouble(site_radius)).getCurrentLocation();
                // LocationHelper could not start, so the user is sent to the settings dialog and
                // the button is re-enabled.
                if (result != 1) {
                    progressDialogoffline.dismiss();
                    if (progressDialogoffline.isShowing()) {
                        progressDialogoffline.dismiss();
                    }
                    mCurrentLocation=null;

                    MarkAttendanceForOtherEmployeeActivity.this.showAlertSetting(getString(R.string.gps_on_alert));
                    if(clickID == R.id.tvEnter) {
                        binding.tvEnter.setEnabled(true);
                    }else{
                        binding.tvExit.setEnabled(true);
                    }
                }

            }
        });
    }



    /**
     * Reference value "0" for show_shift_timings hides the shift-time label; other values leave
     * its visibility as it already is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String[] key= {"show_shift_timings"};
        List<ReferenceMasterVO> referenceMasterVO= ReferenceMasterVO.find(ReferenceMasterVO.class,"ref_key=?",key);
        if(referenceMasterVO!= null && referenceMasterVO.size()>0) {
            String showshift= referenceMasterVO.get(0).getValue();
            if(showshift.equalsIgnoreCase("0")){
                binding.tvShifttime.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Custom dialog whose OK opens the system location settings and whose cancel only closes it.
     */
    private void showAlertSetting(String text) {
        final Dialog refreshAlertDialog = new Dialog(MarkAttendanceForOtherEmployeeActivity.this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert_setting);

        //following code is used to set the size of the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes and sets both sizes to WRAP_CONTENT so the dialog
        // fits its layout.
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        int dialogWindowHeight = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);


        //initializing the views of dialog
        TextView tvMessage = (TextView) refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = (LinearLayout) refreshAlertDialog.findViewById(R.id.llOk);
        LinearLayout llcancel = (LinearLayout) refreshAlertDialog.findViewById(R.id.llcancel);

        //setting the text message
        tvMessage.setText(text);

        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);

                    refreshAlertDialog.dismiss();

                } catch (Exception e) {
                }

            }
        });
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAlertDialog.dismiss();

            }
        });
        refreshAlertDialog.show();
    }

    /**
     * Final location gate before sending. GPS must be on; with no coordinates yet it fetches once
     * more and waits; then isPersonOnSite decides. A punch-in outside the radius stops here, while
     * a punch-out outside it can go ahead as out of radius after a confirmation.
     */
    public void CommonGpsDialog( final int clickID) {
        // Only the GPS provider is checked; when it is off the button is re-enabled and the GPS
        // dialog from the base class is shown.
        if (isGpsAvailable()) {


            // Zero latitude means getLocation stored no coordinates, so getCurrentLocation is
            // asked for a new fix.
            if (latitude == 0) {
                progressDialogoffline.show();
                getCurrentLocation(new HomeActivity.LocationCallBack() {
                    @Override
                    public void locationReceived(Location location) {
                        // The result is looked at only after 3000 ms on the main thread, by which
                        // time getCurrentLocation has stored the fix's coordinates in latitude and
                        // longitude.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!progressDialogoffline.isShowing()) {
                                    progressDialogoffline.dismiss();
                                }
                                if (progressDialogoffline.isShowing()) {
                                    progressDialogoffline.dismiss();
                                }
                                // Still zero after the wait means no fix was received, so the user
                                // is told and the clicked button is enabled.
                                if (latitude == 0) {
                                    if (clickID == R.id.tvEnter)
                                    {
                                        binding.tvEnter.setEnabled(true);
                                    }else if (clickID == R.id.tvExit)
                                    {
                                        binding.tvExit.setEnabled(true);
                                    }
                                    showAlert(getString(R.string.location_not_found));
                                } else {
                                    // isPersonOnSite closes the progress dialog when the person is
                                    // outside the radius, and for a punch-in isCheckinValid has
                                    // already re-enabled enter and shown the far-from-site
                                    // message.
                                    if (isPersonOnSite(clickID)) {
                                        is_out_of_radius = "0";
                                        doPunchInPunchOutProcess(clickID);
                                    } else {
                                        if (clickID == R.id.tvExit) {
                                            if (progressDialogoffline.isShowing()) {
                                                new AlertDialog.Builder(MarkAttendanceForOtherEmployeeActivity.this)
                                                        .setTitle(getString(R.string.alert))
                                                        .setMessage(getString(R.string.outofradiusalert))
                                                        .setNegativeButton(getString(R.string.no)
                                                                , new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        binding.tvExit.setEnabled(true);
                                                                    }
                                                                }
                                                        ).setPositiveButton(getString(R.string.yes)
                                                        , new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                is_out_of_radius = "1";
                                                                doPunchInPunchOutProcess(clickID);

                                                            }
                                                        }).create().show();
                                            }
                                        }

                                    }
                                }
                            }
                        }, 3000);
                    }
                });

            } else {
                // Coordinates are already present from getLocation, so the radius check runs
                // without another fetch.
                if (isPersonOnSite(clickID)) {
                    is_out_of_radius = "0";
                    doPunchInPunchOutProcess(clickID);
                } else {
                    // The supervisor may still record a punch-out outside the radius; Yes marks it
                    // with is_out_of_radius "1", No gives the exit button back.
                    if (clickID == R.id.tvExit) {
                        new AlertDialog.Builder(MarkAttendanceForOtherEmployeeActivity.this)
                                .setTitle(getString(R.string.alert))
                                .setMessage(getString(R.string.outofradiusalert))
                                .setNegativeButton(getString(R.string.no)
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                binding.tvExit.setEnabled(true);
                                            }
                                        }
                                ).setPositiveButton(getString(R.string.yes)
                                , new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        is_out_of_radius = "1";
                                        doPunchInPunchOutProcess(clickID);

                                    }
                                }).create().show();
                    } else {
                        // A punch-in outside the radius ends here; isCheckinValid has already
                        // shown the reason.
                        if (clickID == R.id.tvEnter) {
                            binding.tvEnter.setEnabled(true);
                        } else if (clickID == R.id.tvExit) {
                            binding.tvExit.setEnabled(true);
                        }

                    }
                }
            }

        } else {
            if (clickID == R.id.tvEnter) {
                binding.tvEnter.setEnabled(true);
            } else if (clickID == R.id.tvExit) {
                binding.tvExit.setEnabled(true);
            }
            showDialogueGps(true);
        }
    }

    /**
     * Sends the punch only when a network exists and the base class's isOnline is true. When the
     * site needs a face for this direction, CameraActivity2 is opened and onActivityResult sends
     * with the image; otherwise the JSON is posted without one.
     */
    private void doPunchInPunchOutProcess(int clickID) {
        try {
            if (isNetworkAvailable() && isOnline) {
                if (clickID == R.id.tvEnter && isPunchInFaceMandatory) {
                    if (progressDialogoffline.isShowing()) {
                        progressDialogoffline.dismiss();
                    }
                    binding.tvEnter.setEnabled(true);
                    // Request code 2 is the one onActivityResult waits for; the button is enabled
                    // again before leaving, so the user can retry if the camera returns nothing.
                    startActivityForResult(new Intent(this, CameraActivity2.class), 2);
                } else if (clickID == R.id.tvExit && isPunchOutFaceMandatory) {
                    binding.tvExit.setEnabled(true);
                    // Unlike the punch-in branch, the shared progress dialog is not closed before
                    // the camera opens for a punch-out.
                    startActivityForResult(new Intent(this, CameraActivity2.class), 2);
                } else {
                    sendAttendanceToServer(clickID);
                }
            } else {
                // No network or not online: the dialog is closed, the button given back and a
                // generic error shown.
                if (progressDialogoffline.isShowing()) {
                    progressDialogoffline.dismiss();
                }
                if (clickID == R.id.tvEnter) {
                    binding.tvEnter.setEnabled(true);
                } else if (clickID == R.id.tvExit) {
                    binding.tvExit.setEnabled(true);
                }
                showAlert(getString(R.string.generic_error));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the CameraActivity2 started for a face photo. A null result intent
        // means no photo was taken and nothing is sent. A File is expected under "fileobj" and a
        // path under "path".
        if (requestCode == 2) {
            if (data != null) {
                final ProgressDialog progressDialog = new ProgressDialog(MarkAttendanceForOtherEmployeeActivity.this);
                progressDialog.setMessage(getString(R.string.Marking_your_attendance));
                progressDialog.setCancelable(false);
                progressDialog.show();
                File imageFile = (File) data.getExtras().get("fileobj");
                final String pathOfImage = data.getStringExtra("path");
                // clickID is still the value set by doPunchInProcess or CheckoutProcess, which
                // tells the upload whether this is request type 1 or 2.
                sendAttendanceToServerwithImage(pathOfImage, imageFile, clickID, progressDialog);
            }
        }
    }
    /**
     * Multipart upload of the face photo together with the same attendance JSON that
     * sendAttendanceToServer builds; the callback closes the given progress dialog and applies the
     * server's answer to the buttons.
     */
    private void sendAttendanceToServerwithImage(final String filePath,final File imagefileObj,final int id, final ProgressDialog progressDialog) {
        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {
                try {

                    // The response must be a JSON object. Text that cannot be parsed lands in the
                    // catch, which re-enables the button and shows a generic error with the parse
                    // message.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.has("status")) {
                        // jsonObject.get returns the stored value, and it is compared with the
                        // String "200", so success needs status sent as a JSON string; a response
                        // without status changes nothing.
                        if(jsonObject.get("status").equals("200")){
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A successful punch-out uses the checkout dialog, whose OK can close
                            // this screen; a punch-in shows the ordinary success dialog and stays.
                            if(id== R.id.tvExit){
                                showAlertwhilecheckout(jsonObject.get("msg")+"", id, Constant.SUCCESS_200);
                            }else
                            showAlert(jsonObject.get("msg")+"", Constant.SUCCESS_200);
                            // After success the buttons switch to the opposite state, using the
                            // times kept in preferences.
                            if(id == R.id.tvEnter){
                                set_btn_Punched_In_Or_Out(true);
                            }
                            else if(id == R.id.tvExit){
                                set_btn_Punched_In_Or_Out(false);
                            }
                        }else{
                            // Failure: the clicked button is re-enabled on the UI thread, and the
                            // server message is shown with the "404" style, which colours it red.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (id == R.id.tvEnter) {
                                        binding.tvEnter.setEnabled(true);
                                    } else if (id == R.id.tvExit) {
                                        binding.tvExit.setEnabled(true);
                                    }
                                }
                            });
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showAlert(jsonObject.get("msg").toString(), "404");
                        }
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (id == R.id.tvEnter) {
                                binding.tvEnter.setEnabled(true);
                            } else if (id == R.id.tvExit) {
                                binding.tvExit.setEnabled(true);
                            }
                        }
                    });
                    showAlert(getString(R.string.generic_error) + ":" + e.getMessage());
                    PacificCustomLog.error(e);
                }
            }
        };

        // The form parameter task selects the server operation; the attendance itself travels as
        // one JSON string.
        HashMap<String, String> parameter = new HashMap<>();
        JSONObject jsonRequest = new JSONObject();
        try {
            parameter.put("task", "SaveAttendance");
            if (id == R.id.tvEnter) {
                // requesttype "1" is a punch-in and "2" a punch-out.
                jsonRequest.put("requesttype", "1");
            } else if (id == R.id.tvExit) {
                jsonRequest.put("requesttype", "2");
            }


            jsonRequest.put("requestmode", "online");
            // A non-empty manualTime is sent as in_time with datetime_source "m"; otherwise the
            // device's current time is sent with "s".
            if(!manualTime.isEmpty()) {
                jsonRequest.put("datetime_source", "m");
                jsonRequest.put("in_time", manualTime);
            }else{
                jsonRequest.put("in_time", DateUtil.getCurrentDateTime());
                jsonRequest.put("datetime_source", "s");
            }
            jsonRequest.put("userid", guard_id);
            jsonRequest.put("date", DateUtil.getCurrentDateByPattern("yyyy-MM-dd"));

            // Since shift_id starts as "" and is never set to null in this class, an empty shift
            // is sent here as an empty string.
            if (shift_id != null) {
                jsonRequest.put("shift_id", shift_id);
            } else {
                jsonRequest.put("shift_id", null);
            }
            // Coordinates are sent as strings here, while sendAttendanceToServer puts them in as
            // numbers.
            jsonRequest.put("inlat", String.valueOf(latitude));
            jsonRequest.put("inlong", String.valueOf(longitude));
            jsonRequest.put("creator", sharedPreference.getUserId());

            // geofence_id is left out when geo_id is null or empty.
            if (geo_id != null && !geo_id.isEmpty()) {
                jsonRequest.put("geofence_id", geo_id);
            }

            jsonRequest.put("active", "Y");
            if (!remark.equals("")) {
                jsonRequest.put("remarks", remark);
            }

            // "1" only after a confirmed punch-out outside the radius, otherwise "0".
            jsonRequest.put("is_out_of_radius", is_out_of_radius);
            jsonRequest.put("inaddress", convertLatLongIntoAdress(latitude, longitude));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://attendance.example/attendance/index.php/api/guardapi/Attendance";
        // From Android 10 (API 29) the uploader gets the activity and the image path; older
        // versions get only the path string from File.toString.
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            new AsyncSendImage(MarkAttendanceForOtherEmployeeActivity.this,filePath, parserCallbackInterface,
                    "POST", url, parameter, jsonRequest.toString())
                    .execute();
        }else {

            new AsyncSendImage(imagefileObj.toString(), parserCallbackInterface,
                    "POST", url, parameter, jsonRequest.toString()).execute();
        }

    }
    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * Wraps getCurrentLocationOnPunchIn and, on a non-null fix, stores coordinates, accuracy,
     * speed and the base class's address before calling back. A null fix is passed on unchanged,
     * so callers must look at latitude rather than at the argument.
     */
    private void getCurrentLocation(final HomeActivity.LocationCallBack callBack) {
        getCurrentLocationOnPunchIn(new HomeActivity.LocationCallBack() {
            @Override
            public void locationReceived(Location location) {
                if (location == null) {
                    IxretecLogger.e("login_getLocation", "no location");
                    if (callBack != null)
                        callBack.locationReceived(location);
                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getAccuracy();
                    speed = location.getSpeed();
                    // The address comes from convertLatLongIntoAdress with the new coordinates,
                    // before the callback runs.
                    completeAddress = convertLatLongIntoAdress(latitude, longitude);
                    if (callBack != null)
                        callBack.locationReceived(location);
                }
            }
        });
    }

    /**
     * Asks LocationHelper for a fix with no site and radius 0. The callback receives null when
     * location turns unavailable or the helper returns anything other than 1, so it may be called
     * more than once.
     */
    public void getCurrentLocationOnPunchIn(final HomeActivity.LocationCallBack callBack) {
        int isLocationOn = new LocationHelper(MarkAttendanceForOtherEmployeeActivity.this, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                super.onLocationResult(locationResult);
                IxretecLogger.e("login_getLocation", "locationResult " + locationResult);
                callBack.locationReceived(locationResult.getLastLocation());
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                if (locationAvailability.isLocationAvailable() == false) {
                    IxretecLogger.e("login_getLocation", "no LocationAvailable");
                    callBack.locationReceived(null);
                }
            }
        }, null, 0).getCurrentLocation();
        if (isLocationOn != 1) {
            IxretecLogger.e("login_getLocation", "result " + isLocationOn);
            callBack.locationReceived(null);
        }
    }

    /**
     * Returns isCheckinValid's verdict and closes the progress dialog when the person is off site.
     */
    private boolean isPersonOnSite(int clickID) {
        if (isCheckinValid(latitude, longitude,clickID))
            return true;
        else {
            if (progressDialogoffline.isShowing())
                progressDialogoffline.dismiss();
        }
        return false;

    }

    /**
     * Distance check with explicit messages: a zero coordinate on either side is treated as
     * missing and reported. Parse errors on the site strings are swallowed and give false.
     */
    private boolean isCheckinValid(double latitude, double longitude,int clickID) {
        boolean result = false;
        try {
            if (latitude != 0.0 && longitude != 0.0) {
                if (Double.parseDouble(site_latitude) != 0.0 && Double.parseDouble(site_longitude) != 0.0) {
                    // The distance from MethodUtils is compared with site_radius; a distance equal
                    // to the radius counts as inside.
                    double distanceBetween = MethodUtils.measureDistanceBtwLocations(latitude,
                            longitude, Double.parseDouble(site_latitude), Double.parseDouble(site_longitude));
                    if (distanceBetween <= Double.parseDouble(site_radius)) {
                        result = true;
                    } else {
                        IxretecLogger.d("ManualCheckInActivity", "isCheckinValid " + distanceBetween + "--" + site_radius + "--" + site_latitude + "," + site_longitude + "---" + latitude + "," + longitude);
                        if (progressDialogoffline.isShowing())
                            progressDialogoffline.dismiss();
                        // Only a punch-in re-enables its button and shows the far-from-location
                        // message here; CommonGpsDialog handles the punch-out case with its
                        // confirmation dialog.
                        if(clickID == R.id.tvEnter) {
                            binding.tvEnter.setEnabled(true);
                            showAlert(getString(R.string.far_from_location));
                        }
                    }
                } else {
                    showAlert(getString(R.string.site_location_improper));
                }
            } else {
                showAlert(getString(R.string.location_not_fetched));
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Posts the attendance JSON without an image as a form request and applies the response in the
     * same way as the image upload, using the shared progress dialog.
     */
    private void sendAttendanceToServer(final int id) {

        ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {
                try {

                    PacificCustomLog.error("sendAttendanceToServer", object.toString());
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // The shared dialog is closed once the response parses, before the status is
                    // checked.
                    if (progressDialogoffline.isShowing()) {
                        progressDialogoffline.dismiss();
                    }
                    if (jsonObject.has("status")) {
                        // Same String comparison as in the image upload: status must arrive as the
                        // string "200".
                        if(jsonObject.get("status").equals("200")){
                            if(id== R.id.tvExit){
                                showAlertwhilecheckout(jsonObject.get("msg")+"", id, Constant.SUCCESS_200);
                            }else {
                                showAlert(jsonObject.get("msg") + "", Constant.SUCCESS_200);
                            }
                            if(id == R.id.tvEnter){
                                set_btn_Punched_In_Or_Out(true);
                            }
                            else if(id == R.id.tvExit){
                                set_btn_Punched_In_Or_Out(false);
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (id == R.id.tvEnter) {
                                        binding.tvEnter.setEnabled(true);
                                    } else if (id == R.id.tvExit) {
                                        binding.tvExit.setEnabled(true);
                                    }
                                }
                            });
                            // The failure text joins the status and msg fields, for example a
                            // prefix followed by "500:" and the message.
                            showAlert(getString(R.string.failed_with_status) + jsonObject.get("status") + ":" + jsonObject.get("msg"), "404");
                        }
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (id == R.id.tvEnter) {
                                binding.tvEnter.setEnabled(true);
                            } else if (id == R.id.tvExit) {
                                binding.tvExit.setEnabled(true);
                            }
                        }
                    });
                    showAlert(getString(R.string.generic_error) + ":" + e.getMessage());
                }
            }


      };

        HashMap<String, String> parameter = new HashMap<>();
        JSONObject jsonRequest = new JSONObject();
        try {
            parameter.put("task", "SaveAttendance");
            if (id == R.id.tvEnter) {
                jsonRequest.put("requesttype", "1");
            } else if (id == R.id.tvExit) {
                jsonRequest.put("requesttype", "2");
            }
            jsonRequest.put("requestmode", "online");
            if(!manualTime.isEmpty()) {
                jsonRequest.put("datetime_source", "m");
                jsonRequest.put("in_time", manualTime);
            }else{
                jsonRequest.put("in_time", DateUtil.getCurrentDateTime());
                jsonRequest.put("datetime_source", "s");
            }
            jsonRequest.put("creator", sharedPreference.getUserId());
            jsonRequest.put("userid", guard_id);
            // Putting requestmode again replaces the earlier value with the same "online".
            jsonRequest.put("requestmode", "online");

            jsonRequest.put("date", DateUtil.getCurrentDateByPattern("yyyy-MM-dd"));
            // JSONObject.put stores the doubles as numbers, so the server gets numeric inlat and
            // inlong here.
            jsonRequest.put("inlat", latitude);
            jsonRequest.put("inlong", longitude);
            // JSONObject.put with a null value removes the key, so with no shift chosen shift_id
            // is left out of this request entirely.
            if (shift_id.isEmpty()) {
                jsonRequest.put("shift_id", null);
            } else {
                jsonRequest.put("shift_id", shift_id);
            }
            jsonRequest.put("geofence_id", geo_id);

            jsonRequest.put("active", "Y");
            if (!remark.equals("")) {
                jsonRequest.put("remarks", remark);
            }

            jsonRequest.put("is_out_of_radius", is_out_of_radius);
            jsonRequest.put("inaddress", convertLatLongIntoAdress(latitude, longitude));


        } catch (JSONException e) {
            // A JSON build error closes the dialog, but the request is still sent with whatever
            // keys were put before the error.
            if (progressDialogoffline.isShowing()) {
                progressDialogoffline.dismiss();
            }
            e.printStackTrace();
        }
        new AsyncFormRequest(parserCallbackInterface, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Attendance", parameter, jsonRequest.toString()).execute();


    }

    /**
     * Result dialog for punch-outs: OK closes the whole screen only when the message equals the
     * upload-success text, otherwise it just dismisses; for other ids OK does nothing and the back
     * key still dismisses it.
     */
    private void showAlertwhilecheckout(final String text, final int id, final String success_200) {
        final Dialog refreshAlertDialog = new Dialog(MarkAttendanceForOtherEmployeeActivity.this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);

        //following code is used to set the size of the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        int dialogWindowHeight = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);


        //initializing the views of dialog
        TextView tvMessage = refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = refreshAlertDialog.findViewById(R.id.llOk);
        TextView tvAlert = refreshAlertDialog.findViewById(R.id.tvAlert);
        //setting the text message
        tvMessage.setText(text);
        // Constant.SUCCESS_200 styles the dialog as success in green; any other code, such as
        // "404", gives the red alert style.
        if (success_200.equalsIgnoreCase(Constant.SUCCESS_200)) {
            tvAlert.setText(Constant.SUCCESS);
            tvAlert.setTextColor(getResources().getColor(R.color.dark_green));
            tvMessage.setTextColor(Color.GREEN);
        } else {
            tvAlert.setText(Constant.ALERT);
            tvAlert.setTextColor(Color.RED);
            tvMessage.setTextColor(Color.RED);
        }
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (id == R.id.tvExit) {

                    if(text.equalsIgnoreCase(getString(R.string.attendance_upload_success))){


                        finish();
                    }else{
                        refreshAlertDialog.dismiss();

                    }

                }
            }
        });
        refreshAlertDialog.show();

    }

    /**
     * General result dialog with success or alert styling chosen by the code; OK only dismisses it
     * and never closes the screen.
     */
    private void showAlert(final String text, final String success_200) {

        final Dialog refreshAlertDialog = new Dialog(MarkAttendanceForOtherEmployeeActivity.this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);

        //following code is used to set the size of the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        int dialogWindowHeight = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);


        //initializing the views of dialog
        TextView tvMessage = refreshAlertDialog.findViewById(R.id.tvMessage);
        TextView tvAlert = refreshAlertDialog.findViewById(R.id.tvAlert);
        LinearLayout llOk = refreshAlertDialog.findViewById(R.id.llOk);

        //setting the text message
        tvMessage.setText(text);

        if (success_200.equalsIgnoreCase(Constant.SUCCESS_200)) {
            tvAlert.setText(Constant.SUCCESS);
            tvAlert.setTextColor(getResources().getColor(R.color.dark_green));
            tvMessage.setTextColor(getResources().getColor(R.color.dark_green));
        } else {
            tvAlert.setText(Constant.ALERT);
            tvAlert.setTextColor(Color.RED);
            tvMessage.setTextColor(Color.RED);
        }
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refreshAlertDialog.dismiss();



            }
        });
        refreshAlertDialog.show();

    }

    /**
     * Flips the screen between punched-in and punched-out after a successful upload. A button is
     * enabled only when the shift list has entries, and the spinner is locked while punched in.
     */
    private void set_btn_Punched_In_Or_Out(boolean punchedIn) {

        if (punchedIn) {

            // Both branches reset the out-time label to "--:--", since a new punch-in has no
            // out-time yet.
            if (binding.tvOuttime.getText().toString().contains("--:--")) {

                String outtime = "<font color=#7C1073>" + getString(R.string.out_dash) + "</font> <font color=#ED1C24>" + "--:--" + "</font>";
                binding.tvOuttime.setText(Html.fromHtml(outtime));
            } else
            {
                String outtime = "<font color=#7C1073>" + getString(R.string.out_dash) + "</font> <font color=#ED1C24>" + "--:--" + "</font>";
                binding.tvOuttime.setText(Html.fromHtml(outtime));
            }
            // The in-time shown is the one kept in preferences, not a value from the server
            // response.
            String intime = "<font color=#7C1073>" + getString(R.string.in_dash) + "</font> <font color=#4CB050>" + sharedPreference.getLastPunchInTime() + "</font>";
            binding.tvIntime.setText(Html.fromHtml(intime));
            binding.tvEnter.setBackground(this.getResources().getDrawable(R.drawable.round_corner_grey_background));
            binding.tvExit.setBackground(this.getResources().getDrawable(R.drawable.round_corner_red_background));
            binding.tvEnter.setEnabled(false);
            if(ArrayShiftSpinner.size()>0)
                binding.tvExit.setEnabled(true);
            binding.spinShift.setEnabled(false);
        } else {
            // The out-time is likewise read from preferences.
            String outtime = "<font color=#7C1073>" + getString(R.string.out_dash) + "</font> <font color=#ED1C24>" + sharedPreference.getLastPunchOutTime() + "</font>";
            binding.tvOuttime.setText(Html.fromHtml(outtime));
            binding.tvEnter.setBackground(this.getResources().getDrawable(R.drawable.round_corner_green_background));
            binding.tvExit.setBackground(this.getResources().getDrawable(R.drawable.round_corner_grey_background));
            binding.tvExit.setEnabled(false);
            if(ArrayShiftSpinner.size()>0)
                binding.tvEnter.setEnabled(true);
            binding.spinShift.setEnabled(true);
        }
    }

    /**
     * Single-message dialog posted to the UI thread, so callbacks that may run off it can call it.
     * OK finishes the activity only when the message equals the upload-success text.
     */
    private void showAlert(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                final Dialog refreshAlertDialog = new Dialog(MarkAttendanceForOtherEmployeeActivity.this);
                refreshAlertDialog.setCancelable(true);
                refreshAlertDialog.setContentView(R.layout.dialog_alert);

                //following code is used to set the size of the dialog
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
                int dialogWindowWidth = (int) WindowManager.LayoutParams.WRAP_CONTENT;
                int dialogWindowHeight = (int) WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = dialogWindowWidth;
                layoutParams.height = dialogWindowHeight;
                refreshAlertDialog.getWindow().setAttributes(layoutParams);


                //initializing the views of dialog
                TextView tvMessage = refreshAlertDialog.findViewById(R.id.tvMessage);
                LinearLayout llOk = refreshAlertDialog.findViewById(R.id.llOk);


                //setting the text message
                tvMessage.setText(msg);


                llOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (msg.equalsIgnoreCase(getString(R.string.attendance_upload_success))) {
                            finish();
                        } else {
                            refreshAlertDialog.dismiss();

                        }

                    }
                });

                refreshAlertDialog.show();

            }
        });

    }

    /**
     * Reports only whether the GPS provider is enabled; network location does not count, and a
     * lookup failure is logged and gives false.
     */
    @Override
    public boolean isGpsAvailable() {
        boolean isGpsAvailable = false;
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isGpsAvailable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        return isGpsAvailable;
    }

    /**
     * Rebuilds the three parallel shift lists for the site. When the employee is punched in with a
     * known shift, only that shift is listed; otherwise a shift is listed only when it has
     * grace-in and start times and DateUtil.ShiftAccordingToRange accepts them.
     */
    private void fillShiftSpinner(String geoid) {
        try {
            // The lists are cleared first, so a second call cannot leave entries from an earlier
            // fill.
            ArrayShiftSpinner_with_name.clear();
            ArrayShiftSpinner.clear();
            shiftTimingslist.clear();

            List<ShiftTiming> shiftTimings = ShiftTiming.find(ShiftTiming.class, "geoid=?", geoid);
            List<ShiftTiming> shiftTimingsdata = new ArrayList<>();
            if (shiftTimings.size() > 0) {
                String starttime = "";
                String endtime = "";
                for (int i = 0; i < shiftTimings.size(); i++) {
                    if (shiftTimings.get(i).getShift_StartTime() != null) {
                        starttime = shiftTimings.get(i).getShift_StartTime();
                    }
                    if (shiftTimings.get(i).getShift_EndTime() != null) {
                        endtime = shiftTimings.get(i).getShift_EndTime();
                    }
                    // Trims seconds for display: "09:00:00" becomes "09:00", and with an end of
                    // "18:00:00" the timing reads "09:00-18:00".
                    if (starttime.contains(":")) {
                        String[] ss = starttime.split(":");
                        starttime = ss[0] + ":" + ss[1];
                    }
                    if (endtime.contains(":")) {
                        String[] ss = endtime.split(":");
                        endtime = ss[0] + ":" + ss[1];
                    }

                    String timing = starttime + "-" + endtime;
                    if (timing != null && timing.equals(sharedPreference.getSelectedShift())) {

                    }

                    if (last_attendance != null) {
                        if (last_attendance.getStatus().equalsIgnoreCase("1")) {

                            // Punched in with a recorded shift: only the shift whose id matches
                            // the punch-in shift is added, so punch-out uses the same shift.
                            if (last_attendance != null && last_attendance.getPunch_in_shift_id() != null) {
                                if (last_attendance.getPunch_in_shift_id().equalsIgnoreCase(shiftTimings.get(i).getShift_id())) {
                                    ArrayShiftSpinner.add(timing);
                                    shiftTimingsdata.add(shiftTimings.get(i));
                                    if(shiftTimings.get(i).getShift_ShortName() != null && shiftTimings.get(i).getShift_name() != null){
                                        String shirtshortname_name= shiftTimings.get(i).getShift_ShortName() + " - "+shiftTimings.get(i).getShift_name();
                                        ArrayShiftSpinner_with_name.add(shirtshortname_name);
                                    }else {
                                        ArrayShiftSpinner_with_name.add(timing);
                                    }
                                   }
                            } else {
                                // Punched in without a recorded shift, punched out, or no history
                                // at all: the shift must have grace-in and start times and pass
                                // the range check.
                                if (shiftTimings.get(i).getShift_GraceInTime() != null && !shiftTimings.get(i).getShift_GraceInTime().isEmpty() && shiftTimings.get(i).getShift_StartTime() != null && !shiftTimings.get(i).getShift_StartTime().isEmpty()) {
                                    if (DateUtil.ShiftAccordingToRange(shiftTimings.get(i).getShift_GraceInTime(),
                                            shiftTimings.get(i).getShift_StartTime())) {
                                        ArrayShiftSpinner.add(timing);
                                        shiftTimingsdata.add(shiftTimings.get(i));
                                        if(shiftTimings.get(i).getShift_ShortName() != null && shiftTimings.get(i).getShift_name() != null){
                                            String shirtshortname_name= shiftTimings.get(i).getShift_ShortName() + " - "+shiftTimings.get(i).getShift_name();
                                            ArrayShiftSpinner_with_name.add(shirtshortname_name);
                                        }else {
                                            ArrayShiftSpinner_with_name.add(timing);
                                        }
                                          }
                                }
                            }

                        } else {
                            if (shiftTimings.get(i).getShift_GraceInTime() != null && !shiftTimings.get(i).getShift_GraceInTime().isEmpty() && shiftTimings.get(i).getShift_StartTime() != null && !shiftTimings.get(i).getShift_StartTime().isEmpty()) {
                                if (DateUtil.ShiftAccordingToRange(shiftTimings.get(i).getShift_GraceInTime(),
                                        shiftTimings.get(i).getShift_StartTime())) {
                                    ArrayShiftSpinner.add(timing);
                                    shiftTimingsdata.add(shiftTimings.get(i));
                                    if(shiftTimings.get(i).getShift_ShortName() != null && shiftTimings.get(i).getShift_name() != null){
                                        String shirtshortname_name= shiftTimings.get(i).getShift_ShortName() + " - "+shiftTimings.get(i).getShift_name();
                                        ArrayShiftSpinner_with_name.add(shirtshortname_name);
                                    }else {
                                        ArrayShiftSpinner_with_name.add(timing);
                                    }
                                }
                            }
                        }

                    } else {
                        if (shiftTimings.get(i).getShift_GraceInTime() != null && !shiftTimings.get(i).getShift_GraceInTime().isEmpty() && shiftTimings.get(i).getShift_StartTime() != null && !shiftTimings.get(i).getShift_StartTime().isEmpty()) {
                            if (DateUtil.ShiftAccordingToRange(shiftTimings.get(i).getShift_GraceInTime(),
                                    shiftTimings.get(i).getShift_StartTime())) {
                                ArrayShiftSpinner.add(timing);
                                shiftTimingsdata.add(shiftTimings.get(i));
                                if(shiftTimings.get(i).getShift_ShortName() != null && shiftTimings.get(i).getShift_name() != null){
                                    String shirtshortname_name= shiftTimings.get(i).getShift_ShortName() + " - "+shiftTimings.get(i).getShift_name();
                                    ArrayShiftSpinner_with_name.add(shirtshortname_name);
                                }else {
                                    ArrayShiftSpinner_with_name.add(timing);
                                }


                            }
                        }
                    }

                }

                // Records are added only after the loop, in the same order as the labels, keeping
                // index i the same across all three lists.
                shiftTimingslist.addAll(shiftTimingsdata);
                // The spinner shows the name labels, while tvShifttime shows the matching timing
                // text through the listener.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_custom_row_white, android.R.id.text1, ArrayShiftSpinner_with_name);

                binding.spinShift.setAdapter(dataAdapter);
                if (ArrayShiftSpinner.size() > 0) {
                    ShiftTiming.find(ShiftTiming.class, "geoid=?", geoid);
                }
            }

        } catch (Exception o) {
            // On any exception the spinner gets an empty adapter, so getSelectedItem is null and
            // both punch buttons ask for a shift.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_custom_row_white, android.R.id.text1, new ArrayList());
            binding.spinShift.setAdapter(dataAdapter);
        }
    }

    /**
     * True whenever an active network exists, even if it cannot reach the server;
     * doPunchInPunchOutProcess also requires the base class's isOnline before sending.
     */
    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }



}
