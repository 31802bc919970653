/*
 * Drives one punch through a chain of callbacks. A tap checks airplane mode, site and shift.
 * getLocation then asks LocationHelper for a fix, and onLocationFound tests that fix against the
 * site radius. doPunchInPunchOutProcess either opens the camera, continuing in onActivityResult,
 * or saves at once. saveAttendance writes on a worker thread, and onAttendanceSaved updates prefs
 * and views on the main thread. Punch-out first passes exitClicked and its confirmation dialogs.
 * The tapped button stays disabled along the chain. onResume rebuilds both spinners and the button
 * state.
 */
package com.ixretec.attendance.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.ApplyWeeklyOffActivity;
import com.ixretec.attendance.activity.CameraActivity2;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.ManualCheckInActivity;
import com.ixretec.attendance.activity.MarkAttendanceForOtherEmployeeActivity;
import com.ixretec.attendance.activity.SearchEmployeeForAttendanceActivity;
import com.ixretec.attendance.activity.VaccinationActivity;
import com.ixretec.attendance.activity.advancesalary.AdvanceSalaryActivity;
import com.ixretec.attendance.databinding.FragmentMarkAttendanceDashboardBinding;
import com.ixretec.attendance.main.PacificActivity;
import com.ixretec.attendance.utils.CommonLocAndSOS;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.ShiftTiming;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * First dashboard page: the signed-in user's own punch-in and punch-out. It follows the steps of
 * MarkAttendanceForOtherEmployeeActivity (airplane mode, automatic time, shift, location fix
 * inside the site radius, face photo where the site asks for one), but saves the punch locally
 * through DataUtil as an Attendance row with is_sync "N" for the upload service, so it also works
 * offline. The punch state lives in the prefs Attendance, punchintime and punchouttime.
 */
public class MarkAttendanceDashboardFragment extends Fragment {

    /**
     * Retry state of LocationHelper's accuracy loop (100 after a coarse balanced fix, 0 after one
     * more high-accuracy try, -1 when the coarse fix is finally delivered).
     */
    public static int accuracyAttempt = 0;

    /**
     * Not 1 or 2: DashboardViewPagerFragment, the parent, uses those for its own results.
     */
    private static final int REQUEST_FACE = 3;
    /**
     * Stored as the Attendance pref and passed as the punch source to DataUtil; isPunchedIn
     * compares against PUNCH_IN only.
     */
    private static final String PUNCH_IN = "PUNCH-IN";
    private static final String PUNCH_OUT = "PUNCH-OUT";

    private FragmentMarkAttendanceDashboardBinding binding;
    private SharedPreference sharedPreference;
    private HomeActivity homeActivity;

    /**
     * Replaced on every fillSiteSpinner call; its index i is the site spinner's position i, which
     * the site listener relies on.
     */
    private List<CioMasterVO> cioMasterVOS = new ArrayList<>();
    private CioMasterVO selectedSite;
    private final List<ShiftTiming> shiftTimingslist = new ArrayList<>();
    /**
     * Parallel to shiftTimingslist: the "HH:mm-HH:mm" time range and the label shown.
     */
    private final List<String> ArrayShiftSpinner = new ArrayList<>();
    private final List<String> ArrayShiftSpinner_with_name = new ArrayList<>();
    /**
     * The shift currently chosen in the spinner; fillShiftSpinner resets both to "" and then takes
     * the first listed shift, if any.
     */
    private String shift_id = "", shift_timing = "";
    /**
     * Set by setFlags whenever a site becomes selected; doPunchInPunchOutProcess reads them to
     * decide whether a face photo is needed.
     */
    private boolean isPunchInFaceMandatory, isPunchOutFaceMandatory;

    /**
     * Zeroed at the start of each getLocation and filled only by a usable fix, so a failed attempt
     * leaves no stale coordinates.
     */
    private double latitude = 0, longitude = 0;
    /**
     * The punch in progress: button id (R.id.tvEnter or R.id.tvExit), site and shift taken at the
     * tap, read again when the camera returns (onResume refills the spinners meanwhile).
     */
    private int clickID;
    private CioMasterVO punchSite;
    private String punchShiftId = "", punchShiftTiming = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mark_attendance_dashboard, container, false);
        sharedPreference = new SharedPreference(getActivity());
        // The host must be a HomeActivity, or this cast throws; its progress dialog, network check
        // and sync are used throughout the punch.
        homeActivity = (HomeActivity) getActivity();

        // These header fields are set once per view creation from the prefs and are not refreshed
        // in onResume.
        binding.tvsetUsername.setText(sharedPreference.getUserName());
        binding.tvsetEmpcode.setText(sharedPreference.getEmpcode());
        binding.tvsetMobile.setText(sharedPreference.getUserPhoneNo());
        binding.tvsetallocatedSite.setText(sharedPreference.getSiteName());

        binding.spinSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions that have a site row are taken. A selection saves the site id in
                // the prefs, which fillSiteSpinner prefers on the next resume while punched out,
                // and rebuilds the shift list for that site.
                if (position < cioMasterVOS.size()) {
                    selectedSite = cioMasterVOS.get(position);
                    sharedPreference.setSelectedSiteName(selectedSite.getGeofence_name());
                    sharedPreference.setSelectedSiteID(selectedSite.getGeofence_id());
                    setFlags(selectedSite.getIs_facerecog_manadatory());
                    fillShiftSpinner(selectedSite.getGeofence_id());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.spinShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // One position indexes shiftTimingslist, ArrayShiftSpinner and the label list
                // alike, since addShift appends to all three together; a null shift id is kept as
                // "".
                if (position < shiftTimingslist.size()) {
                    shift_id = shiftTimingslist.get(position).getShift_id() != null
                            ? shiftTimingslist.get(position).getShift_id() : "";
                    shift_timing = ArrayShiftSpinner.get(position);
                    binding.tvShifttime.setText(shift_timing);
                } else {
                    binding.tvShifttime.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnClickListener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // fillSiteSpinner runs first because setPunchState shows selectedSite's name, which the
        // spinner fill decides.
        fillSiteSpinner();
        setPunchState();
        // Same rule as the other-employee screen: "show_shift_timings" = "0" hides the time row.
        List<ReferenceMasterVO> referenceMasterVO = ReferenceMasterVO.find(ReferenceMasterVO.class,
                "ref_key=?", new String[]{"show_shift_timings"});
        // Only the first matching reference row counts, and its value "0" in any case hides the
        // row; nothing in this class makes it visible again while the view lives.
        if (referenceMasterVO != null && referenceMasterVO.size() > 0
                && "0".equalsIgnoreCase(referenceMasterVO.get(0).getValue())) {
            binding.tvShifttime.setVisibility(View.GONE);
        }
    }

    private boolean isPunchedIn() {
        // Any other stored value, including an empty one or PUNCH_OUT, counts as punched out.
        return PUNCH_IN.equals(sharedPreference.getAttendance());
    }

    private void setOnClickListener() {
        binding.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, and each one that fails stops the tap before the
                // button is disabled.
                if (PacificActivity.isAirplaneModeOn(getActivity())) {
                    showAlert(getString(R.string.Please_disable_Airplane_mode));
                } else if (selectedSite == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.PleaseSelectSite));
                } else if (binding.spinShift.getSelectedItem() == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.Please_Select_any_shift));
                } else {
                    // Disabled so repeated taps cannot save twice; every failure path enables it.
                    binding.tvEnter.setEnabled(false);
                    if (MarkAttendanceForOtherEmployeeActivity.checkDateTimePhoneSetting(getActivity(), binding.scrollView)) {
                        getLocation(R.id.tvEnter);
                    } else {
                        binding.tvEnter.setEnabled(true);
                    }
                }
            }
        });
        binding.tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PacificActivity.isAirplaneModeOn(getActivity())) {
                    showAlert(getString(R.string.Please_disable_Airplane_mode));
                } else if (selectedSite == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.PleaseSelectSite));
                } else if (binding.spinShift.getSelectedItem() == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.Please_Select_any_shift));
                } else {
                    // Exit's date-time check comes later, in exitprocess, after the working-hours
                    // and shift-end dialogs.
                    binding.tvExit.setEnabled(false);
                    exitClicked();
                }
            }
        });
        binding.checkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the location needs a site but no shift, so there is no shift check
                // here.
                if (PacificActivity.isAirplaneModeOn(getActivity())) {
                    showAlert(getString(R.string.Please_disable_Airplane_mode));
                } else if (selectedSite == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.PleaseSelectSite));
                } else {
                    openManualCheckIn();
                }
            }
        });
        binding.btApplyWeeklyOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ApplyWeeklyOffActivity.class);
                // Without a selected site, ApplyWeeklyOffActivity gets no customer_site_obj extra.
                if (selectedSite != null) {
                    intent.putExtra("customer_site_obj", (Serializable) selectedSite);
                }
                startActivity(intent);
            }
        });
        binding.cvStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchEmployeeForAttendanceActivity.class));
            }
        });
        binding.vaccinestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VaccinationActivity.class));
            }
        });
        binding.cardAdvanceSalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AdvanceSalaryActivity.class));
            }
        });
        binding.btnSOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonLocAndSOS locks the RelativeLayout holding the SOS button for 3 s and then
                // gives it the red circle background again.
                new CommonLocAndSOS(getActivity(), (RelativeLayout) binding.btnSOS.getParent()).startsos(v);
            }
        });
    }

    private void openManualCheckIn() {
        // The cast needs CioMasterVO to be Serializable at runtime, or it throws
        // ClassCastException.
        startActivity(new Intent(getActivity(), ManualCheckInActivity.class)
                .putExtra("customer_site_obj", (Serializable) selectedSite));
    }

    /**
     * Sites are the user's CioMaster rows by name. While punched in, the spinner is fixed on the
     * punched-in site (pref site_id); otherwise it keeps the last chosen site, else the allocated
     * one.
     */
    private void fillSiteSpinner() {
        // The list is read fresh from the table, so rows written by a sync show on the next
        // resume.
        cioMasterVOS = CioMasterVO.listAll(CioMasterVO.class);
        Collections.sort(cioMasterVOS, new Comparator<CioMasterVO>() {
            @Override
            public int compare(CioMasterVO o1, CioMasterVO o2) {
                // String.valueOf turns a null name into the text "null", so a missing name sorts
                // as that word instead of throwing.
                return String.valueOf(o1.getGeofence_name()).compareTo(String.valueOf(o2.getGeofence_name()));
            }
        });
        // Example: while punched in, geo id "7" is used even if "12" was last chosen; while
        // punched out with "12" stored, "12" is used; with nothing stored, the geo id is used.
        String wanted = isPunchedIn() || sharedPreference.getSelectedSiteID().isEmpty()
                ? sharedPreference.getGeoID() : sharedPreference.getSelectedSiteID();
        List<String> siteNames = new ArrayList<>();
        // It stays 0 when no id matches, so the first site by name is chosen; with several matches
        // the last one wins.
        int selected = 0;
        for (int i = 0; i < cioMasterVOS.size(); i++) {
            siteNames.add(cioMasterVOS.get(i).getGeofence_name());
            if (wanted.equals(cioMasterVOS.get(i).getGeofence_id())) {
                selected = i;
            }
        }
        // With no sites, selectedSite is null, so Enter, Exit and Check Location all stop at their
        // site check.
        selectedSite = cioMasterVOS.isEmpty() ? null : cioMasterVOS.get(selected);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_custom_row_white, android.R.id.text1, siteNames);
        binding.spinSite.setAdapter(dataAdapter);
        binding.spinSite.setSelection(selected);
        if (selectedSite != null) {
            setFlags(selectedSite.getIs_facerecog_manadatory());
            fillShiftSpinner(selectedSite.getGeofence_id());
        } else {
            // With no site, the shift list is still rebuilt, for "", so no shift from an earlier
            // site remains.
            fillShiftSpinner("");
        }
    }

    /**
     * Same code as the other-employee screen: "1" face on punch-in, "2" on punch-out, "3" both;
     * anything else none.
     */
    private void setFlags(String is_punch_facemandatory) {
        // null counts as "0". Example: "3" sets both flags, "2" sets only the punch-out flag, and
        // "" sets neither.
        String code = is_punch_facemandatory == null ? "0" : is_punch_facemandatory;
        isPunchInFaceMandatory = code.equals("1") || code.equals("3");
        isPunchOutFaceMandatory = code.equals("2") || code.equals("3");
    }

    /**
     * Lists the site's shifts as the other-employee screen does: while punched in, only the
     * punch-in shift (pref SelectedShiftId), or every shift of the site when that one is not
     * found, so a punch-out stays possible; otherwise the shifts whose start is within their
     * grace-in window of now.
     */
    private void fillShiftSpinner(String geoid) {
        // Clearing all three lists and the current shift first keeps stale entries from a previous
        // site out of the spinner.
        shiftTimingslist.clear();
        ArrayShiftSpinner.clear();
        ArrayShiftSpinner_with_name.clear();
        shift_id = "";
        shift_timing = "";
        List<ShiftTiming> shiftTimings = ShiftTiming.find(ShiftTiming.class, "geoid=?", geoid);
        if (isPunchedIn()) {
            for (ShiftTiming shiftTiming : shiftTimings) {
                // Matching uses the shift id stored at punch-in, not the spinner's current choice.
                if (sharedPreference.getSelectedShiftid().equals(shiftTiming.getShift_id())) {
                    addShift(shiftTiming);
                }
            }
            // Without this fallback a punched-in user whose shift row was removed would have an
            // empty list and could not punch out.
            if (shiftTimingslist.isEmpty()) {
                for (ShiftTiming shiftTiming : shiftTimings) {
                    addShift(shiftTiming);
                }
            }
        } else {
            for (ShiftTiming shiftTiming : shiftTimings) {
                // A shift with an empty grace time or start time is skipped;
                // DateUtil.ShiftAccordingToRange decides whether now lies in its window.
                if (shiftTiming.getShift_GraceInTime() != null && !shiftTiming.getShift_GraceInTime().isEmpty()
                        && shiftTiming.getShift_StartTime() != null && !shiftTiming.getShift_StartTime().isEmpty()
                        && DateUtil.ShiftAccordingToRange(shiftTiming.getShift_GraceInTime(), shiftTiming.getShift_StartTime())) {
                    addShift(shiftTiming);
                }
            }
        }
        // The spinner shows the labels, while selection positions still index shiftTimingslist and
        // ArrayShiftSpinner.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_custom_row_white, android.R.id.text1, ArrayShiftSpinner_with_name);
        binding.spinShift.setAdapter(dataAdapter);
        // The spinner reports its first item only after layout; take it now.
        if (!shiftTimingslist.isEmpty()) {
            // With an empty list the shift stays "" and tvShifttime is cleared below.
            shift_id = shiftTimingslist.get(0).getShift_id() != null ? shiftTimingslist.get(0).getShift_id() : "";
            shift_timing = ArrayShiftSpinner.get(0);
        }
        binding.tvShifttime.setText(shift_timing);
    }

    private void addShift(ShiftTiming shiftTiming) {
        // Example: start "09:00:00" and end "18:00:00" give "09:00-18:00"; a null end gives
        // "09:00-".
        String timing = hhmm(shiftTiming.getShift_StartTime()) + "-" + hhmm(shiftTiming.getShift_EndTime());
        shiftTimingslist.add(shiftTiming);
        ArrayShiftSpinner.add(timing);
        // With short name S and name N the label is "S - N"; if either is null the label falls
        // back to the time range.
        if (shiftTiming.getShift_ShortName() != null && shiftTiming.getShift_name() != null) {
            ArrayShiftSpinner_with_name.add(shiftTiming.getShift_ShortName() + " - " + shiftTiming.getShift_name());
        } else {
            ArrayShiftSpinner_with_name.add(timing);
        }
    }

    /**
     * "09:00:00" gives "09:00"; null gives "".
     */
    private String hhmm(String time) {
        if (time == null) {
            return "";
        }
        String[] parts = time.split(":");
        // A value without a colon, such as "9", comes back unchanged; "09:00" stays "09:00".
        return parts.length > 1 ? parts[0] + ":" + parts[1] : time;
    }

    /**
     * Shows the punch state from the prefs: punched in enables only Exit, fixes site and shift
     * and names the site in use; punched out enables only Enter and shows the last in, out and
     * total time.
     */
    private void setPunchState() {
        boolean punchedIn = isPunchedIn();
        String inTime = sharedPreference.getLastPunchInTime();
        // While punched in, the out time is treated as empty, so the total below stays blank until
        // punch-out.
        String outTime = punchedIn ? "" : sharedPreference.getLastPunchOutTime();
        binding.tvIntime.setText(Html.fromHtml("<font color=#7C1073>" + getString(R.string.in_dash) + "</font> <font color=#4CB050>"
                + (inTime.isEmpty() ? "--:--" : inTime) + "</font>"));
        binding.tvOuttime.setText(Html.fromHtml("<font color=#7C1073>" + getString(R.string.out_dash) + "</font> <font color=#ED1C24>"
                + (outTime.isEmpty() ? "--:--" : outTime) + "</font>"));
        // A total is shown only when both times are present; DateUtil.timeDiff formats it with "
        // hr " between the parts.
        binding.tvTotaltime.setText(!inTime.isEmpty() && !outTime.isEmpty() ? DateUtil.timeDiff(inTime, outTime, " hr ") : "");
        binding.tvEnter.setBackground(getResources().getDrawable(punchedIn
                ? R.drawable.round_corner_grey_background : R.drawable.round_corner_green_background));
        binding.tvExit.setBackground(getResources().getDrawable(punchedIn
                ? R.drawable.round_corner_red_background : R.drawable.round_corner_grey_background));
        // Exactly one of Enter and Exit is enabled, following the pref alone.
        binding.tvEnter.setEnabled(!punchedIn);
        binding.tvExit.setEnabled(punchedIn);
        binding.tvsetSiteH.setText(punchedIn && selectedSite != null ? selectedSite.getGeofence_name() : "");
        // Locking both spinners while punched in keeps the punch-out on the site and shift stored
        // at punch-in.
        binding.spinSite.setEnabled(!punchedIn);
        binding.spinShift.setEnabled(!punchedIn);
    }

    /**
     * Every id other than R.id.tvEnter re-enables Exit.
     */
    private void enableButton(int id) {
        if (id == R.id.tvEnter) {
            binding.tvEnter.setEnabled(true);
        } else {
            binding.tvExit.setEnabled(true);
        }
    }

    /**
     * Punch-out checks of the other-employee screen: fewer worked hours than the punch-in
     * shift's total asks first, then, when reference "show_shift_end_time_warning" is "1", a
     * shift end still ahead asks too.
     */
    private void exitClicked() {
        String total_hours = null;
        String shiftendtime = null;
        // The shift is looked up by the id stored at punch-in; without a match, both values stay
        // null and neither dialog can be shown on their account.
        List<ShiftTiming> punchInShift = ShiftTiming.find(ShiftTiming.class, "shiftid=?", sharedPreference.getSelectedShiftid());
        if (punchInShift != null && punchInShift.size() > 0) {
            total_hours = punchInShift.get(0).getShift_TotalWorkingHours();
            shiftendtime = punchInShift.get(0).getShift_EndTime();
        }
        // A final copy is needed so the anonymous Runnable can pass the end time on after Yes.
        final String finalShiftendtime = shiftendtime;
        if (workedLessThan(total_hours)) {
            confirm(getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout1) + " " + total_hours + " "
                    + getString(R.string.TotalWorkingislessthanhoursdoyouwanttocheckout2), new Runnable() {
                @Override
                public void run() {
                    checkShiftEnd(finalShiftendtime);
                }
            });
        } else {
            checkShiftEnd(shiftendtime);
        }
    }

    private void checkShiftEnd(String shiftendtime) {
        List<ReferenceMasterVO> referenceMasterVO = ReferenceMasterVO.find(ReferenceMasterVO.class,
                "ref_key=?", new String[]{"show_shift_end_time_warning"});
        // The warning applies only when the first "show_shift_end_time_warning" row is "1", in any
        // case.
        boolean warn = referenceMasterVO != null && referenceMasterVO.size() > 0
                && "1".equalsIgnoreCase(referenceMasterVO.get(0).getValue());
        // Times are "HH:mm:ss", so comparing them as text compares the clock times.
        if (warn && shiftendtime != null && DateUtil.getCurrentTimeInHHMMSS().compareTo(shiftendtime) < 0) {
            confirm(getString(R.string.Your_Shift_End_time_is_notyetover_do_you_want_to_checkout), new Runnable() {
                @Override
                public void run() {
                    exitprocess();
                }
            });
        } else {
            exitprocess();
        }
    }

    private void exitprocess() {
        // A false answer from the phone-setting check gives Exit back and requests no location.
        if (MarkAttendanceForOtherEmployeeActivity.checkDateTimePhoneSetting(getActivity(), binding.scrollView)) {
            getLocation(R.id.tvExit);
        } else {
            binding.tvExit.setEnabled(true);
        }
    }

    /**
     * True when the minutes since punchintime are fewer than the shift's "HH:mm" total. A missing
     * or unreadable value gives false, so the punch-out goes ahead without asking.
     */
    private boolean workedLessThan(String shift_hrs) {
        try {
            // Example: "08:30" gives 8 × 60 + 30 = 510 minutes; after 300 worked minutes this
            // returns true and the dialog asks. A null value, a missing ":" or a non-numeric diff
            // throws and lands in the catch.
            String[] values = shift_hrs.split(":");
            long shiftMinutes = Long.parseLong(values[0]) * 60 + Long.parseLong(values[1]);
            long worked = Long.parseLong(DateUtil.timeDiff(sharedPreference.getLastPunchInTime(),
                    DateUtil.getCurrentDateTimeddMMMYYYY(), " min "));
            return worked < shiftMinutes;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Yes runs onYes; No gives the Exit button back.
     */
    private void confirm(String message, final Runnable onYes) {
        // The dialog cannot be dismissed without a choice, since only the No button gives the Exit
        // button back.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        onYes.run();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No drops the whole punch-out, and any later dialog in the chain is never
                        // shown.
                        binding.tvExit.setEnabled(true);
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * One fix through LocationHelper, checked against the selected site's centre and radius.
     */
    private void getLocation(final int id) {
        // The button, site and shift are copied now because onActivityResult reads them after the
        // camera returns, when onResume may already have refilled the spinners.
        clickID = id;
        latitude = 0;
        longitude = 0;
        punchSite = selectedSite;
        punchShiftId = shift_id;
        punchShiftTiming = shift_timing;
        final CioMasterVO site = punchSite;
        final Location siteLocation = new Location("");
        final double radius;
        // A null or non-numeric latitude, longitude or radius throws here and stops the punch with
        // the site-location alert.
        try {
            siteLocation.setLatitude(Double.parseDouble(site.getLatitude()));
            siteLocation.setLongitude(Double.parseDouble(site.getLongitude()));
            radius = Double.parseDouble(site.getRadius());
        } catch (Exception e) {
            enableButton(id);
            showAlert(getString(R.string.site_location_improper));
            return;
        }
        // A site with a coordinate of exactly 0 is treated as having no location set.
        if (siteLocation.getLatitude() == 0.0 || siteLocation.getLongitude() == 0.0) {
            enableButton(id);
            showAlert(getString(R.string.site_location_improper));
            return;
        }
        homeActivity.startProgressDialog(getString(R.string.fetching_location));
        // LocationHelper receives the site centre and radius, and its accuracy retries use
        // accuracyAttempt.
        int result = new LocationHelper(getActivity(), new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The progress dialog is stopped before the isAdded check, so it does not stay up
                // when the fragment has left.
                homeActivity.stopProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // null is LocationHelper's answer to a mock fix; it has shown its own alert.
                if (locationResult == null) {
                    enableButton(id);
                } else if (locationResult.getLastLocation() == null) {
                    enableButton(id);
                    showAlert(getString(R.string.location_not_found));
                } else {
                    onLocationFound(id, locationResult.getLastLocation(), siteLocation, radius);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // When location is reported as unavailable, the punch ends here with an alert; an
                // available report changes nothing.
                if (!locationAvailability.isLocationAvailable()) {
                    homeActivity.stopProgressDialog();
                    if (isAdded()) {
                        enableButton(id);
                        showAlert(getString(R.string.location_not_found));
                    }
                }
            }
        }, siteLocation, radius).getCurrentLocation();
        // Anything but 1 means GPS off, no permission or no context: nothing was requested.
        if (result != 1) {
            // No request was made, so no callback will stop the dialog or give the button back;
            // both happen here.
            homeActivity.stopProgressDialog();
            enableButton(id);
            showAlertSetting(getString(R.string.gps_on_alert));
        }
    }

    /**
     * Inside the radius the punch goes on. Outside it nothing is saved (a local row has no
     * out-of-radius flag): a coarse fix (over 101 m) points to the location settings, otherwise
     * the check-location map is offered.
     */
    private void onLocationFound(final int id, Location location, Location siteLocation, double radius) {
        // A fix with a coordinate of exactly 0 is rejected like a missing one.
        if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
            enableButton(id);
            showAlert(getString(R.string.location_not_fetched));
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The distance is compared directly with the site radius, so both must use the same unit.
        double distance = MethodUtils.measureDistanceBtwLocations(latitude, longitude,
                siteLocation.getLatitude(), siteLocation.getLongitude());
        // A distance equal to the radius counts as inside.
        if (distance <= radius) {
            doPunchInPunchOutProcess(id);
            return;
        }
        IxretecLogger.d("MarkAttendanceDashboard", "out of radius " + distance + " > " + radius);
        // The button is given back before either dialog, so the user can retry after changing
        // settings or moving.
        enableButton(id);
        // Example: accuracy 150 offers the location settings; accuracy 50 offers the
        // check-location screen.
        if (location.getAccuracy() > 101) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.Your_gps_accuracy_is) + " " + location.getAccuracy() + " " + getString(R.string.On_Of_your_location_setting))
                    .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }).create().show();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.Youare_far_from_site_do_you_want_to_check_location))
                    .setPositiveButton(getString(R.string.CheckLocation), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openManualCheckIn();
                        }
                    }).create().show();
        }
    }

    /**
     * A face photo first where the site asks for one for this punch; the save then happens in
     * onActivityResult.
     */
    private void doPunchInPunchOutProcess(int id) {
        if ((id == R.id.tvEnter && isPunchInFaceMandatory) || (id == R.id.tvExit && isPunchOutFaceMandatory)) {
            // The button comes back now because the save happens only if the camera returns a
            // photo; saveAttendance disables it again.
            enableButton(id);
            startActivityForResult(new Intent(getActivity(), CameraActivity2.class), REQUEST_FACE);
        } else {
            // Without a photo the save gets an empty path and no face bytes.
            saveAttendance(id, "", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No photo, no punch.
        if (requestCode == REQUEST_FACE && resultCode == Activity.RESULT_OK && data != null) {
            // The extras "path" and "byteface_path" must match what CameraActivity2 puts in its
            // result.
            String path = data.getStringExtra("path");
            saveAttendance(clickID, path, data.getByteArrayExtra("byteface_path"));
        }
    }

    /**
     * Saves the punch through DataUtil (address looked up off the UI thread, empty offline), then
     * updates the punch prefs and the screen, and asks HomeActivity to sync when online.
     */
    private void saveAttendance(final int id, final String facePath, final byte[] faceBytes) {
        // Disabled again because the camera path re-enabled the button before the photo was taken.
        if (id == R.id.tvEnter) {
            binding.tvEnter.setEnabled(false);
        } else {
            binding.tvExit.setEnabled(false);
        }
        // The application context stays valid for the worker thread even if the activity is
        // destroyed meanwhile.
        final Context appContext = getActivity().getApplicationContext();
        // Everything the thread needs is copied into finals, so a later tap or spinner refill
        // cannot change this punch.
        final String source = id == R.id.tvEnter ? PUNCH_IN : PUNCH_OUT;
        final CioMasterVO site = punchSite;
        final String shiftId = punchShiftId;
        final String shiftTiming = punchShiftTiming;
        final double lat = latitude, lon = longitude;
        homeActivity.startProgressDialog(getString(R.string.Marking_your_attendance));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, from the address lookup or the save, counts as not saved.
                boolean saved = false;
                try {
                    String address = MethodUtils.convertLatLongIntoAdress(appContext, lat, lon);
                    DataUtil.saveDataforServer(appContext, lat, lon, address, source, site.getGeofence_id(),
                            facePath, faceBytes, "", "", shiftId);
                    saved = true;
                } catch (Exception e) {
                    IxretecLogger.e("MarkAttendanceDashboard", "save failed " + e);
                }
                final boolean ok = saved;
                // The result is posted to the main looper because onAttendanceSaved touches views
                // and dialogs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onAttendanceSaved(ok, id, site, shiftId, shiftTiming);
                    }
                });
            }
        }).start();
    }

    private void onAttendanceSaved(boolean ok, int id, CioMasterVO site, String shiftId, String shiftTiming) {
        // The progress dialog is stopped first on both outcomes, even when the fragment has left.
        homeActivity.stopProgressDialog();
        if (!ok) {
            if (isAdded()) {
                enableButton(id);
                showAlert(getString(R.string.generic_error));
            }
            return;
        }
        // The stored punch time is the moment the save finished, on the main thread, not the
        // moment of the tap.
        String now = DateUtil.getCurrentDateTimeddMMMYYYY1();
        if (id == R.id.tvEnter) {
            sharedPreference.setAttendance(PUNCH_IN);
            sharedPreference.setLastPunchInTime(now);
            sharedPreference.setLastPunchOutTime("");
            // These prefs are what fillSiteSpinner, fillShiftSpinner and exitClicked read later to
            // hold the punch-out to this site and shift.
            sharedPreference.setGeoID(site.getGeofence_id());
            sharedPreference.setSelectedShiftid(shiftId);
            sharedPreference.setSelectedShift(shiftTiming);
            // The location service is started on punch-in only.
            MethodUtils.checkLocationServiceAndStart(homeActivity);
        } else {
            // The punch-in time is kept, so setPunchState can show in, out and the total.
            sharedPreference.setAttendance(PUNCH_OUT);
            sharedPreference.setLastPunchOutTime(now);
        }
        // The prefs are already updated, so a fragment that left during the save still shows the
        // new state on its next resume.
        if (!isAdded()) {
            return;
        }
        // Refilling before setPunchState locks the spinners on the site and shift just stored.
        fillSiteSpinner();
        setPunchState();
        ToastUtils.showToast(getActivity(), getString(id == R.id.tvEnter ? R.string.in_dash : R.string.out_dash) + " " + now);
        // Offline the row simply waits in the table with is_sync "N" until a later sync.
        if (homeActivity.isNetworkAvailable()) {
            // Starts the upload service now; no message, the toast above is the feedback.
            homeActivity.syncAllData(getActivity(), "", "", 0L);
        }
    }

    private void showAlert(String msg) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.setCancelable(true);
        alertDialog.setContentView(R.layout.dialog_alert);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window keeps its current attributes apart from width and height, which wrap the
        // dialog's content.
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        TextView tvMessage = alertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = alertDialog.findViewById(R.id.llOk);
        tvMessage.setText(msg);
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * OK opens the location settings.
     */
    private void showAlertSetting(String text) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.setCancelable(true);
        alertDialog.setContentView(R.layout.dialog_alert_setting);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        TextView tvMessage = alertDialog.findViewById(R.id.tvMessage);
        LinearLayout llOk = alertDialog.findViewById(R.id.llOk);
        LinearLayout llcancel = alertDialog.findViewById(R.id.llcancel);
        tvMessage.setText(text);
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens the system location settings and closes the dialog; cancel only closes
                // it.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                alertDialog.dismiss();
            }
        });
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
