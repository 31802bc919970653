/*
 * Shows the signed-in user's attendance log as a newest-first list and lets the user narrow it
 * with a filter dialog. onCreateView inflates the layout, sets the toolbar title, binds
 * recyclerView through ButterKnife and requests the unfiltered log; the request callback parses
 * the JSON on a worker thread and hands the parsed entries to setRecyclerView on the UI thread.
 * The filter menu item opens showFilter, whose spinners are filled from stored site records and a
 * source string array, and whose date fields are set through CustomDatePicker; Apply calls
 * fetchLogFromServer again with the chosen values. The cioMasterVOS list filled for the site
 * spinner is read back by position when Apply runs, so the spinner rows and that list must come
 * from the same fill.
 */
package com.ixretec.attendance.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.adapter.CioHistroyAdapter;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceLogDetail;
import com.ixretec.attendance.vo.AttendanceLogModel;
import com.ixretec.attendance.vo.CioMasterVO;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The hosting activity must be HomeActivity: onCreateView casts getActivity() to it and uses its
 * static img_notification and its tracker, and fetchLogFromServer asks it for network state.
 */
public class CheckInHistoryFragment extends Fragment {

    private View view;
    private Context context;
    private boolean isFinishActivity;
    /**
     * Public rather than private because the generated ViewBinder assigns and clears it directly;
     * it is null before binding and after unbinding.
     */
    public RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CioHistroyAdapter listAdapter;
    private List<AttendanceHistoryVO> attendanceList;

    private FragmentManager fragmentManager;
    private HomeActivity homeActivity;
    private String geoFenceId, userId;
    private List<AttendanceHistoryVO> attendanceHistoryVoList;
    /**
     * Holds the site records in the same order as the site spinner rows that follow the leading
     * placeholder, so spinner position p maps to index p - 1 here.
     */
    List<CioMasterVO> cioMasterVOS;

    public CheckInHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_check_in_out, container, false);
        // Hides the shared notification icon owned by HomeActivity while this screen is shown.
        HomeActivity.img_notification.setVisibility(View.GONE);
        homeActivity = (HomeActivity) getActivity();
        homeActivity.mTracker.setScreenName(getActivity().getResources().getString(R.string.attendance_log));
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(getString(R.string.attendance_history));
        setHasOptionsMenu(true);
        // Binding happens before the fetch so that recyclerView is set by the time the response
        // reaches setRecyclerView.
        ButterKnife.bind(this, view);
        // Empty strings for every filter mean only the user id goes into the request, so the first
        // load shows the unfiltered log.
        fetchLogFromServer("", "", "", "");
        return view;
    }

    /**
     * Sorts the given entries in place by their time strings, then installs a new adapter over the
     * same list, so the list must support in-place element replacement; each call replaces the
     * layout manager and adapter.
     */
    public void setRecyclerView(List<AttendanceLogDetail> attendanceHistoryVoList) {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager((Activity) getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Time strings must follow the year-month-day hours:minutes:seconds pattern shown here for
        // the comparator to order them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Newest entries first
        Collections.sort(attendanceHistoryVoList, new Comparator<AttendanceLogDetail>() {
            @Override
            public int compare(AttendanceLogDetail o1, AttendanceLogDetail o2) {
                try {
                    Date date1 = sdf.parse(o1.getTime());

                    // Comparing o2 against o1 reverses the natural order, so a later time sorts
                    // before an earlier one.
                    return sdf.parse(o2.getTime()).compareTo(date1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If either time fails to parse, the pair compares as equal and the stack trace is
                // printed.
                return 0;
            }
        });
        listAdapter = new CioHistroyAdapter(getActivity(), attendanceHistoryVoList);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        PacificCustomLog.debug("PEREGRINE", "CheckInHistoryFragment onResume() called");

        super.onResume();
    }

    /*
      Fetches the attendance log, applying any non-empty filters
  */
    private void fetchLogFromServer(String geofence, String fromDate, String toDate, String source) {
        IxretecLogger.d("MasterSyncUtil", "callLoginApi");
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response", "method run");

                // Parsing runs on a new thread, which is why the list update below has to be
                // posted back through runOnUiThread.
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                IxretecLogger.d("Attendance Response", result.toString());
                                JSONObject jsonResponse = new JSONObject(result.toString());
                                String successFlag = String.valueOf(jsonResponse.get("status"));
                                // The status value is turned into text with String.valueOf, so
                                // both a numeric 200 and the string "200" pass this check.
                                if ("200".equalsIgnoreCase(successFlag)) {
                                    // success
                                    try {
                                        // The whole response is mapped onto AttendanceLogModel,
                                        // whose attendance_data array becomes the list shown.
                                        AttendanceLogModel commonJsonVO = AbstractSKVJsonParser.parseServerResponse(jsonResponse.toString(), AttendanceLogModel.class);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Arrays.asList wraps the array without copying, so
                                                // the sort in setRecyclerView reorders
                                                // attendance_data itself.
                                                setRecyclerView(Arrays.asList(commonJsonVO.attendance_data));
                                            }
                                        });

                                    } catch (Exception e) {
                                        // A parse failure is shown to the user with the exception
                                        // text appended to the generic error message.
                                        ToastUtils.showToast(getActivity(), getString(R.string.generic_error) + ":" + e.toString());
                                    }
                                } else {
                                    // Any other status is inserted into the api_failure_msg format
                                    // string.
                                    ToastUtils.showToast(getActivity(), String.format(getString(R.string.api_failure_msg), jsonResponse.get("status")));
                                }
                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            // A null result is recorded to Crashlytics as a new exception and the
                            // list is left unchanged.
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                });
                th.start();

            }
        };
        try {
            // Without a network the no_internet toast is shown and no request is sent.
            if (homeActivity.isNetworkAvailable()) {
                JSONObject jsonRequest = new JSONObject();

                // The user id is read from SharedPreference on every call; the userId field is not
                // used.
                String userId = new SharedPreference(context).getUserId();
                jsonRequest.put("userid", userId);
                if (!geofence.isEmpty()) {
                    jsonRequest.put("geofence_id", geofence);
                }
                // Dates are sent only as a pair: if either is empty, neither from_date nor to_date
                // is added.
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                    jsonRequest.put("from_date", fromDate);
                    jsonRequest.put("to_date", toDate);
                }
                if (!source.isEmpty()) {
                    jsonRequest.put("source", source);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("task", "attendancelog");

                // The task map and the JSON body are handed to AsyncRequest separately, with the
                // callback above receiving its result.
                new AsyncRequest(getActivity(), callback, "GET", "https://attendance.example/app_attendance/index.php/api/guardapi/Attendance", map, jsonRequest, true, getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }


    /**
     * Builds the filter dialog, which cannot be dismissed by back press or outside touch, only by
     * Cancel or a successful Apply.
     */
    private void showFilter() {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_attendancelog_filter);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final TextView tvsetStartDate = (TextView) dialog.findViewById(R.id.tvsetStartDate);
        final TextView tvsetEndDate = (TextView) dialog.findViewById(R.id.tvsetEndDate);
        final Spinner spin_Site = (Spinner) dialog.findViewById(R.id.spin_Site);
        final Spinner spin_Source = (Spinner) dialog.findViewById(R.id.spin_Source);
        final LinearLayout llApplyLayout = (LinearLayout) dialog.findViewById(R.id.llApply);
        final LinearLayout llCancelLayout = (LinearLayout) dialog.findViewById(R.id.llcancel);

        // Besides setting the adapter, this refills cioMasterVOS, which the Apply handler below
        // indexes by spinner position.
        fillSiteSpinner(spin_Site);
        fillSourceSpinner(spin_Source);

        // Both dates start as the current date, so the date filter is active unless the user
        // clears a date through the picker.
        tvsetStartDate.setText(DateUtil.getCurrentDateOnly());
        tvsetEndDate.setText(DateUtil.getCurrentDateOnly());

        tvsetStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDatePicker(getActivity(), tvsetStartDate);
            }
        });

        tvsetEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDatePicker(getActivity(), tvsetEndDate);
            }
        });

        llCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        llApplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String geofence_id = "";
                String source = "";
                // Position 0 is the select placeholder, so only later positions map to a site; for
                // example position 2 reads cioMasterVOS.get(1).
                if (spin_Site.getSelectedItemPosition() > 0) {
                    geofence_id = cioMasterVOS.get(spin_Site.getSelectedItemPosition() - 1).getGeofence_id();
                }
                // The source is always the selected row's text, including the leading both row,
                // which is turned into an empty string below.
                source = spin_Source.getSelectedItem().toString();
                String startDate = tvsetStartDate.getText().toString();
                String endDate = tvsetEndDate.getText().toString();
                // Because && binds tighter than ||, Apply goes ahead when both dates are set, or a
                // site is chosen, or a specific source is chosen; otherwise the select_filters
                // toast appears and the dialog stays open.
                if (!startDate.isEmpty() && !endDate.isEmpty() || spin_Site.getSelectedItemPosition() > 0 || spin_Source.getSelectedItemPosition() > 0) {
                    if (geofence_id.equals(getString(R.string.select))) {
                        geofence_id = "";
                    }
                    // Choosing both means no source filter, so the empty string keeps source out
                    // of the request.
                    if (source.equals(getString(R.string.both))) {
                        source = "";
                    }
                    // The displayed dates are converted by DateUtil.convertDateForFilter before
                    // being sent as the filter range.
                    fetchLogFromServer(geofence_id, DateUtil.convertDateForFilter(startDate), DateUtil.convertDateForFilter(endDate), source);
                    dialog.dismiss();
                } else {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.select_filters));
                }

            }
        });

        dialog.show();
    }

    /**
     * Prepends the both string to the attendance_source array, so row i + 1 shows array item i and
     * row 0 stands for no source filter.
     */
    private void fillSourceSpinner(Spinner spinner) {
        String[] spinnerItem = getResources().getStringArray(R.array.attendance_source);
        String[] spinnerList = new String[spinnerItem.length + 1];
        spinnerList[0] = getString(R.string.both);
        int index = 0;
        while (index < spinnerItem.length) {
            spinnerList[index + 1] = spinnerItem[index];
            index++;
        }
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_custom_row_white, android.R.id.text1,
                spinnerList));
    }

    /**
     * Loads every stored CioMasterVO into cioMasterVOS and lists their geofence names after the
     * select placeholder; with no stored sites the spinner holds only the placeholder.
     */
    private void fillSiteSpinner(Spinner spinner) {
        cioMasterVOS = CioMasterVO.listAll(CioMasterVO.class);
        String[] spinnerList = new String[cioMasterVOS.size() + 1];
        spinnerList[0] = getString(R.string.select);
        int index = 0;
        while (index < cioMasterVOS.size()) {
            spinnerList[index + 1] = cioMasterVOS.get(index).getGeofence_name();
            index++;
        }
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_custom_row_white, android.R.id.text1,
                spinnerList));
    }

    /**
     * Static and independent of fragment state: shows a date dialog and writes the chosen date, or
     * an empty string on Clear, into textView.
     */
    public static void CustomDatePicker(final Activity activity, final TextView textView) {
        final Dialog datepic = new Dialog(activity);
        datepic.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.dialog_datepicker, null, false);
        datepic.setCanceledOnTouchOutside(false);
        datepic.setContentView(promptView);
        datepic.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button setbutton = datepic.findViewById(R.id.btnset);
        final Button clearbutton = datepic.findViewById(R.id.btnclear);
        final Button cancelbutton = datepic.findViewById(R.id.btncancel);
        // The layout size is set after show, when the dialog's window holds its content.
        datepic.show();
        datepic.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final DatePicker datePicker = datepic.findViewById(R.id.idfordate);
        // Dates after the current moment cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepic.dismiss();
            }
        });

        clearbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the field, which makes the date pair count as unset when Apply
                // checks it.
                textView.setText("");
                datepic.dismiss();
            }
        });
        setbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] monthName = {"January", "February", "March", "April", "May", "June", "July",
                        "August", "September", "October", "November", "December"};
                String day = "" + datePicker.getDayOfMonth();
                // DatePicker months run from 0 to 11, so one is added; a getMonth value of 2
                // becomes month 3.
                String month = "" + (datePicker.getMonth() + 1);
                String year = "" + datePicker.getYear();
                String val = "";
                // Zero-padding keeps day and month at two digits, so day 7 and month 3 give 07-03
                // followed by the year.
                if (datePicker.getDayOfMonth() < 10) {
                    day = "0" + day;
                }
                if ((datePicker.getMonth() + 1) < 10) {
                    month = "0" + month;
                }
                val = day + "-" + month + "-" + year;
                textView.setText(val);
                datepic.dismiss();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.attendance_log_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the filter item is handled here; every item still goes to the superclass for the
        // returned value.
        if (id == R.id.action_filter) {
            showFilter();
        }
        return super.onOptionsItemSelected(item);
    }
}
