/*
 * Shows the user's synced attendance history in a RecyclerView and lets them narrow it by site
 * through a spinner and by date range through a dialog. Each onResume requests attendance from the
 * server. A successful response replaces every locally stored row flagged IS_SYNC "Y", is kept in
 * commonJsonVO, and is shown either whole or filtered to the selected geofence id. Spinner
 * position 0 means all sites, and position p maps to cioMasterVOS[p-1]. The adapter is created
 * once by setrecyclerview; later loads and spinner changes call refreshList on it.
 */
package com.ixretec.attendance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.common.collect.Collections2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.LocationInfoActivity;
import com.ixretec.attendance.adapter.AttendanceHistoryLIstAdapter;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.FragmentAttendaceHistoryListBinding;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceModel;
import com.ixretec.attendance.vo.CioMasterVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONObject;

public class AttendaceHistoryListFragment extends Fragment {
    private FragmentAttendaceHistoryListBinding binding;

    private HomeActivity homeActivity;
    private SharedPreference sharedPreference;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Geofences sorted by name. The order must match fillSiteSpinner's entries, since spinner
     * positions index into this list with an offset of one.
     */
    private List<CioMasterVO> cioMasterVOS;
    /**
     * Built in onCreateView and used by setrecyclerview, so it must exist before the first
     * response is shown.
     */
    Comparator<AttendanceHistoryVO> attendanceHistoryVOComparator;
    private AttendanceHistoryLIstAdapter adapter;
    /**
     * The last parsed server response, null until a load succeeds. It is written on a worker
     * thread and read on the UI thread.
     */
    AttendanceModel commonJsonVO;
    private Context context;
    /**
     * An empty string means all sites, so no geofence filtering is applied.
     */
    private String selected_geo_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attendace_history_list, container, false);
        homeActivity = (HomeActivity) getActivity();
        sharedPreference = new SharedPreference(getActivity());
        // The notification icon on HomeActivity is shared and static, and this screen hides it.
        HomeActivity.img_notification.setVisibility(View.GONE);
        homeActivity.mTracker.setScreenName("AttendaceHistoryListFragment");
        homeActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        setHasOptionsMenu(true);
        cioMasterVOS = CioMasterVO.listAll(CioMasterVO.class);
        Collections.sort(cioMasterVOS, new Comparator<CioMasterVO>() {
            @Override
            public int compare(CioMasterVO o1, CioMasterVO o2) {
                // A null entry or null name makes the comparator return 1, so that element is
                // treated as greater whichever side it is on.
                if (o1 == null || o1.getGeofence_name() == null || o2 == null || o2.getGeofence_name() == null) {
                    return 1;
                }
                return o1.getGeofence_name().compareTo(o2.getGeofence_name());
            }
        });
        // Collects locally stored rows already flagged as synced ("Y"), with the newest date
        // first.
        List<AttendanceHistoryVO> attendanceHistoryVOS = AttendanceHistoryVO.listAll(AttendanceHistoryVO.class, "date DESC");
        ArrayList<AttendanceHistoryVO> attendanceHistoryVOList = new ArrayList<>();
        for (int i = 0; i < attendanceHistoryVOS.size(); i++) {
            if (attendanceHistoryVOS.get(i).getIsSync().equals("Y")) {
                attendanceHistoryVOList.add(attendanceHistoryVOS.get(i));
            }
        }
        // The comparator below captures this formatter. The English locale keeps the parsed digits
        // and fields independent of the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Newest in-time first
        attendanceHistoryVOComparator = new Comparator<AttendanceHistoryVO>() {
            @Override
            public int compare(AttendanceHistoryVO o1, AttendanceHistoryVO o2) {
                // If either in-time fails to parse, the pair compares equal. Otherwise the
                // reversed compareTo puts a 10:15 entry before a 09:30 entry on the same day.
                int result = 0;
                try {
                    Date date1 = dateFormat.parse(o1.getInTime());
                    Date date2 = dateFormat.parse(o2.getInTime());
                    result = date2.compareTo(date1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        };

        // Runs after the sort so each spinner label lines up with cioMasterVOS at position minus
        // one.
        fillSiteSpinner();

        binding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFilter();
            }
        });

        binding.spinSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the all-sites label. For example, position 3 selects
                // cioMasterVOS[2].
                if (position > 0) {
                    selected_geo_id = cioMasterVOS.get(position - 1).getGeofence_id();
                    // Filtering works only on an already loaded response. Before the first load,
                    // the selection only sets selected_geo_id, which the next refresh then
                    // applies.
                    if (commonJsonVO != null && commonJsonVO.getAttendance_data().size() > 0) {
                        final List<AttendanceHistoryVO> filteredList1 = getFilteredList1(commonJsonVO.getAttendance_data(), selected_geo_id);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the site's geofence id is empty, the full response is shown
                                // instead of a filtered one.
                                if (selected_geo_id.length() > 0) {
                                    if (adapter != null) {
                                        adapter.refreshList(filteredList1);
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.refreshList(commonJsonVO.getAttendance_data());
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Reloading for all sites is gated on visible, which stays false until the
                    // first onResume.
                    if (visible) {
                        selected_geo_id = "";
                        refreshAttendance("", "");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home, menu);
        // The shared home menu is reused here with its data-sync item hidden.
        menu.findItem(R.id.action_syncdata).setVisible(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the date dialog and the LocationInfoActivity intent.
        this.context = context;
    }

    private void fillSiteSpinner() {
        // One slot more than the site count, because index 0 holds the all-sites label. For
        // example, 3 sites give 4 entries.
        String[] stringArray = new String[cioMasterVOS.size() + 1];
        stringArray[0] = getString(R.string.all_sites);
        for (int i = 0; i < cioMasterVOS.size(); i++) {
            stringArray[i + 1] = cioMasterVOS.get(i).getGeofence_name();
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getActivity(), R.layout.spinner_custom_white_text, android.R.id.text1, stringArray);
        binding.spinSite.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_gps:
                startActivity(new Intent(context, LocationInfoActivity.class));
                break;
            case R.id.action_syncdata:
                homeActivity.syncAllData(getActivity(), "TAG", getString(R.string.data_sync_msg), 0);
                break;
            case R.id.action_syncMaster:
                // Reloads with no date range, which drops any date filter applied earlier.
                refreshAttendance("", "");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sorts the given list in place, newest in-time first, so the caller's list is reordered too.
     * Each call creates a new layout manager and adapter.
     */
    public void setrecyclerview(List<AttendanceHistoryVO> attendanceHistoryVOs) {
        Collections.sort(attendanceHistoryVOs, attendanceHistoryVOComparator);
        binding.rvAttendance.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.rvAttendance.setLayoutManager(layoutManager);
        adapter = new AttendanceHistoryLIstAdapter(getActivity(), attendanceHistoryVOs);
        binding.rvAttendance.setAdapter(adapter);
    }

    /**
     * Sends the attendance request and, in the callback, parses the response, rewrites the local
     * synced rows and updates the list. Empty fromDate and toDate mean no date range is sent.
     */
    private void refreshAttendance(String fromDate, String toDate) {
        IxretecLogger.d("MasterSyncUtil", "callLoginApi");

        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {

                PacificCustomLog.error("response", "method run");

                // Parsing and the database delete and save run on a new worker thread. List
                // updates are posted back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (result != null) {
                            try {
                                IxretecLogger.d("Attendance Response", result.toString());

                                JSONObject jsonObject = new JSONObject(result.toString());
                                // The status is compared as a string, so both a numeric 200 and
                                // the text "200" count as success.
                                if ("200".equalsIgnoreCase(String.valueOf(jsonObject.get("status")))) {
                                    try {
                                        commonJsonVO = AbstractSKVJsonParser.parseServerResponse(jsonObject.toString(), AttendanceModel.class);
                                        final String[] uniqueId = {"Y"};
                                        // Deletes every row flagged "Y", then saves each server
                                        // row with that flag. The local synced copy then mirrors
                                        // the latest response, and rows with other flags are left
                                        // alone. An empty response leaves no synced rows.
                                        AttendanceHistoryVO.deleteAll(AttendanceHistoryVO.class, "IS_SYNC=?", uniqueId);
                                        for (int i = 0; i < commonJsonVO.getAttendance_data().size(); i++) {
                                            commonJsonVO.getAttendance_data().get(i).setIsSync("Y");
                                            commonJsonVO.getAttendance_data().get(i).save();
                                        }

                                        // Computed for every response but used only when a site is
                                        // selected.
                                        final List<AttendanceHistoryVO> filteredList = getFilteredList(commonJsonVO.getAttendance_data());
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The first successful load creates the adapter
                                                // through setrecyclerview. Later loads hand the new
                                                // list to refreshList.
                                                if (selected_geo_id.length() > 0) {
                                                    if (adapter != null) {
                                                        adapter.refreshList(filteredList);
                                                    } else {
                                                        setrecyclerview(filteredList);
                                                    }
                                                } else {
                                                    if (adapter != null) {
                                                        adapter.refreshList(commonJsonVO.getAttendance_data());
                                                    } else {
                                                        setrecyclerview(commonJsonVO.getAttendance_data());
                                                    }

                                                }
                                            }
                                        });

                                    } catch (Exception e) {
                                        ToastUtils.showToast(getActivity(), getString(R.string.generic_error) + ":" + e.toString());

                                    }
                                } else {
                                    // getActivity returns null if the fragment was detached while
                                    // the request was running.
                                    if (getActivity() != null) {
                                        ToastUtils.showToast(getActivity(), String.format(getString(R.string.api_failure_msg), jsonObject.get("status")));
                                    }
                                }
                            } catch (Exception ex) {
                                // JSON errors are logged and recorded to Crashlytics, and the user
                                // sees no message.
                                PacificCustomLog.error(ex);
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }

                        } else {
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }

                    }
                }).start();

            }
        };
        try {
            // Nothing is requested while offline, so the list keeps what it already shows.
            if (homeActivity.isNetworkAvailable()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", sharedPreference.getUserId());
                // The range is sent only when both ends are set. Otherwise the request carries
                // just the user id and the data selector.
                if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                    jsonObject.put("from_date", fromDate);
                    jsonObject.put("to_date", toDate);
                }
                jsonObject.put("what_data", "1");
                HashMap<String, String> params = new HashMap<>();
                params.put("task", "attendance_version2");
                new AsyncRequest(getActivity(), callback, "GET", "https://attendance.example/app/index.php/api/guardapi/Attendance", params, jsonObject, true, getString(R.string.please_wait), null).execute();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }

    }

    /**
     * Opens a non-cancelable dialog with start and end fields, both set to today's date. Apply
     * converts the two dd-MM-yyyy texts with DateUtil.convertDateForFilter and reloads for that
     * range.
     */
    private void showDateFilter() {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_date_filter);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes so only width and height change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final TextView tvsetStartDate = dialog.findViewById(R.id.tvsetStartDate);
        final TextView tvsetEndDate = dialog.findViewById(R.id.tvsetEndDate);
        LinearLayout llApply = dialog.findViewById(R.id.llApply);
        LinearLayout llcancel = dialog.findViewById(R.id.llcancel);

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
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's Clear button can blank either field, so both must be non-empty
                // before the range is applied.
                if (!tvsetStartDate.getText().toString().isEmpty() && !tvsetEndDate.getText().toString().isEmpty()) {
                    refreshAttendance(DateUtil.convertDateForFilter(tvsetStartDate.getText().toString()), DateUtil.convertDateForFilter(tvsetEndDate.getText().toString()));
                    dialog.dismiss();
                } else {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.select_dates));
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows a date picker dialog capped at today. Set writes the chosen date into textView as
     * dd-MM-yyyy, Clear empties textView, and Cancel leaves it unchanged.
     */
    public static void CustomDatePicker(final Activity activity, final TextView textView) {
        final Dialog datepic;
        datepic = new Dialog(activity);
        datepic.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View dview = layoutInflater.inflate(R.layout.dialog_datepicker, null, false);
        datepic.setCanceledOnTouchOutside(false);
        datepic.setContentView(dview);
        datepic.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnset = (Button) datepic.findViewById(R.id.btnset);
        Button btnclear = (Button) datepic.findViewById(R.id.btnclear);
        Button btncancel = (Button) datepic.findViewById(R.id.btncancel);
        datepic.show();

        datepic.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final DatePicker datePicker = (DatePicker) datepic
                .findViewById(R.id.idfordate);
        // Future dates cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepic.dismiss();
            }
        });
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("");
                datepic.dismiss();

            }
        });
        btnset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] Months = {"January", "February", "March", "April",
                        "May", "June", "July", "August", "September",
                        "October", "November", "December"};
                String set_month, set_date, set_year;
                int day, month, year;
                day = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, hence the +1. Single-digit days and months are
                // zero-padded, so day 7 in March becomes "07-03-" followed by the year.
                month = datePicker.getMonth() + 1;
                year = datePicker.getYear();
                set_month = month < 10 ? "0"
                        + String.valueOf(month)
                        : String.valueOf(month);
                set_date = day < 10 ? "0"
                        + String.valueOf(day)
                        : String.valueOf(day);
                set_year = String.valueOf(year);

                // dd-MM-yyyy
                String date = set_date + "-" + set_month + "-" + set_year;
                textView.setText(date);
                datepic.dismiss();

            }
        });

    }

    /**
     * False until onResume first sets it, and it gates the spinner's all-sites reload.
     */
    boolean visible = false;

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Each resume reloads without a date range, so a date filter does not survive leaving the
        // screen.
        refreshAttendance("", "");
        setSelectedSite();
    }

    /**
     * Selects the spinner entry whose geofence name equals the saved site name. If several names
     * match, the last one wins, and with no match position 0 (all sites) stays. For example, a
     * match at cioMasterVOS[1] selects position 2.
     */
    private void setSelectedSite() {
        int position=0;
        for (int j = 0; j < cioMasterVOS.size(); j++) {
            if (cioMasterVOS.get(j).getGeofence_name().equals(sharedPreference.getSelectedSiteName())) {
                position = j+1;
            }
        }
        binding.spinSite.setSelection(position);
    }

    /**
     * Keeps rows whose geofence id equals geo_id exactly (case-sensitive), in their original
     * order.
     */
    private List<AttendanceHistoryVO> getFilteredList1(List<AttendanceHistoryVO> list, String geo_id) {
        List<AttendanceHistoryVO> filtered = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (geo_id.equals(list.get(i).getGeoFenceId())) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    /**
     * Filters by the selected_geo_id field, ignoring case. Null or empty input gives an empty
     * list.
     */
    private List<AttendanceHistoryVO> getFilteredList(List<AttendanceHistoryVO> list) {
        List<AttendanceHistoryVO> filtered = new ArrayList<>();

        if (list == null || list.size() <= 0) {
            return filtered;
        }

        // Streams are only available from API 24. Older devices use Guava's Collections2 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ArrayList<AttendanceHistoryVO> finalList = (ArrayList<AttendanceHistoryVO>) list.stream().filter(new Predicate<AttendanceHistoryVO>() {
                @Override
                public boolean test(AttendanceHistoryVO attendanceHistoryVO) {
                    return ((AttendanceHistoryVO) attendanceHistoryVO).getGeoFenceId().equalsIgnoreCase(selected_geo_id);
                }
            }).collect(Collectors.toList());

            return finalList;

        } else {
            Collection<AttendanceHistoryVO> collection = Collections2.filter(list, new com.google.common.base.Predicate<AttendanceHistoryVO>() {
                @Override
                public boolean apply(@NullableDecl AttendanceHistoryVO input) {
                    return input.getGeoFenceId().equalsIgnoreCase(selected_geo_id);
                }
            });

            // Collections2.filter returns a live view of list, so the result is copied into an
            // ArrayList that later changes to list will not alter.
            return new ArrayList<>(collection);
        }


    }
}
