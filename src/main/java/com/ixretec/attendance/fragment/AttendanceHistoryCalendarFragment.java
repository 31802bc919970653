/*
 * Shows the signed-in user's attendance for one month at a time on a calendar, with a spinner that
 * narrows it to one site (geofence). The site list comes from stored CioMasterVO records sorted by
 * name, and spinner position i maps to cioMasterVOS.get(i - 1), with position 0 meaning all sites.
 * current_month and current_year follow the calendar page through the page-change listeners. Each
 * refresh turns them into a first-to-last-day range for refreshAttendance, which sends a GET
 * request, checks and parses the reply on a worker thread, filters it by site and paints day
 * markers on the UI thread. The visible flag and isVisible() decide whether a refresh may start.
 */
package com.ixretec.attendance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.LocationInfoActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.FragmentAttendanceHistoryCalendarBinding;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceModel;
import com.ixretec.attendance.vo.CioMasterVO;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONObject;

/**
 * Fragment that owns the site spinner and calendar, keeps the displayed month in fields, and
 * refetches that month's attendance whenever the month, the site or the fragment's visibility
 * changes.
 */
public class AttendanceHistoryCalendarFragment extends Fragment {

    /**
     * Data binding for the layout; it holds spinSite and calendarView and stays set after
     * onCreateView.
     */
    private FragmentAttendanceHistoryCalendarBinding binding;
    private SharedPreference sharedPreference;
    /**
     * Host activity, cast once in onCreateView; it supplies the tracker, network check and sync
     * actions.
     */
    private HomeActivity homeActivity;
    /**
     * Sites sorted by geofence name; index order must match the spinner labels, offset by the "all
     * sites" entry.
     */
    private List<CioMasterVO> cioMasterVOS;
    private Context context;
    /**
     * Geofence id of the chosen site, or empty for all sites; read by getFilteredList and the
     * stale-reply check.
     */
    private String selected_geo_id;
    private CalendarView calendarView;
    /**
     * One-based month (1..12) shown on the calendar, kept in step with current_year by the page
     * listeners.
     */
    private int current_month;
    private int current_year;
    /**
     * True while the fragment is resumed or marked visible to the user; spinner and back-page
     * events request data only when it is set.
     */
    boolean visible = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself at the end of
        // this method.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_attendance_history_calendar, container, false);
        sharedPreference = new SharedPreference(getActivity());

        // Casting here makes this fragment usable only inside HomeActivity; any other host throws
        // ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        HomeActivity.img_notification.setVisibility(View.GONE);

        // Sends a screen-view hit through the activity's analytics tracker each time the view is
        // created.
        homeActivity.mTracker.setScreenName("AttendaceHistoryListFragment");
        homeActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below get called for this
        // fragment.
        setHasOptionsMenu(true);


        // The sort must happen before fillSiteSpinner, because the spinner labels and the
        // position-to-site mapping both follow this list's order.
        cioMasterVOS = CioMasterVO.listAll(CioMasterVO.class);
        Collections.sort(cioMasterVOS, new Comparator<CioMasterVO>() {
            @Override
            public int compare(CioMasterVO observed1, CioMasterVO observed2) {
                return observed1.getGeofence_name().compareTo(observed2.getGeofence_name());
            }
        });

        fillSiteSpinner();

        List<AttendanceHistoryVO> attendanceHistoryVOS = AttendanceHistoryVO.listAll(AttendanceHistoryVO.class);
        List<AttendanceHistoryVO> finalList = new ArrayList<>();
        for (int i = 0; i < attendanceHistoryVOS.size(); i++) {
            // Keeps only records whose sync flag is exactly "Y"; the comparison is case-sensitive.
            if (attendanceHistoryVOS.get(i).getIsSync().equals("Y"))
                finalList.add(attendanceHistoryVOS.get(i));
        }

        String[] defaulttags = {
                "2020/8/1",
                "2020/8/2",
                "2020/8/3",
                "2020/8/4",
                "2020/8/5",
                "2020/8/6",
                "2020/8/7"};
        String[] defaulttags1 = {
                "2020/8/8",
                "2020/8/9",
                "2020/8/10",
                "2020/8/11",
                "2020/8/12",
                "2020/8/13",
                "2020/8/14"};
        String[] defaulttags2 = {
                "2020/8/15",
                "2020/8/16",
                "2020/8/17",
                "2020/8/18",
                "2020/8/19",
                "2020/8/20",
                "2020/8/21"};
        // Create a calendarView instance
        calendarView = binding.calendarView;

        // Reads the year from part 0 and the month from part 1 of today's dash-separated date, so
        // the calendar starts on the current month; a parse failure is only logged.
        try {
            current_month = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[1]);
            current_year = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[0]);
        } catch (Exception e) {
            IxretecLogger.e("CalendarScreen:OnCreate:", e.toString());
        }
        // Position 0 is the "all sites" label, so it clears the site filter; any later position
        // picks the site one index lower.
        binding.spinSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, spinner position 3 selects cioMasterVOS.get(2).
                if (i > 0) {
                    selected_geo_id = cioMasterVOS.get(i - 1).getGeofence_id();
                } else {
                    selected_geo_id = "";
                }
                // YearMonth needs API 26, so on older devices changing the site never requests
                // data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
                    int daysInMonth = yearMonthObject.lengthOfMonth();
                    // The range is built from unpadded day-month-year parts; for month 4,
                    // lengthOfMonth() is 30, so it runs from "1-4-" to "30-4-" plus the year, and
                    // then goes through DateUtil.convertDateForFilter.
                    String fromDate = "1" +
                            "-" + current_month + "-" +
                            current_year;
                    String toDate = daysInMonth +
                            "-" + current_month + "-" +
                            current_year;
                    // Selection events that arrive before the fragment is resumed or shown change
                    // selected_geo_id but start no request.
                    if (visible)
                        refreshAttendance(DateUtil.convertDateForFilter(fromDate), DateUtil.convertDateForFilter(toDate), selected_geo_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        final List<EventDay> events = new ArrayList<>();
        List<EventDay> secondevents = new ArrayList<>();
        List<EventDay> thirdevents = new ArrayList<>();
        try {
            calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
                @Override
                public void onChange() {
                    DateUtil.getCurrentDateOnly().split("-");
                    // Steps back one month and wraps from January to December of the previous
                    // year; month 1 becomes month 12 with current_year reduced by one.
                    if (current_month > 1) {
                        current_month = current_month - 1;
                    } else {
                        current_month = 12;
                        current_year = current_year - 1;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
                        int daysInMonth = yearMonthObject.lengthOfMonth();
                        String fromDate = "1" +
                                "-" + current_month + "-" +
                                current_year;
                        String toDate = daysInMonth +
                                "-" + current_month + "-" +
                                current_year;

                        // Moving back never lands after the current month while the fields follow
                        // the pages, so this check mostly guards against a counter that has
                        // drifted ahead.
                        if (!isFutureMonth()) {
                            if (visible)
                                refreshAttendance(DateUtil.convertDateForFilter(fromDate), DateUtil.convertDateForFilter(toDate), selected_geo_id);
                        }

                    }

                }
            });
            calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
                @Override
                public void onChange() {
                    // Steps forward one month and wraps December into January of the next year.
                    if (current_month < 12) {
                        current_month = current_month + 1;
                    } else {
                        current_month = 1;
                        current_year = current_year + 1;
                    }
                    // After pressing forward do stuffs
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
                        int daysInMonth = yearMonthObject.lengthOfMonth();
                        String fromDate = "1" +
                                "-" + current_month + "-" +
                                current_year;
                        String toDate = daysInMonth +
                                "-" + current_month + "-" +
                                current_year;

                        // Turning into a new year only refreshes while the fragment is visible
                        if (!isFutureMonth() && (current_month > 1 || visible)) {
                            // Unlike the back listener, this refresh also runs while visible is
                            // false, except when the new month is January.
                            refreshAttendance(DateUtil.convertDateForFilter(fromDate), DateUtil.convertDateForFilter(toDate), selected_geo_id);
                        }

                    }
                }
            });
        } catch (Exception e) {

        }

        // The listeners above keep references to binding and the fields, so they act on this
        // instance for as long as the view exists.
        return binding.getRoot();
    }

    /**
     * Tells whether the displayed month comes after today's month. For example, with today in
     * month 5 of a year, month 6 of that year or any month of a later year gives true, and month 5
     * gives false.
     */
    private boolean isFutureMonth() {
        String curr_date[] = DateUtil.getCurrentDateWithoutTime().split("-");

        if (current_year > Integer.parseInt(curr_date[0])) {
            return true;
        }

        if (current_year == Integer.parseInt(curr_date[0])) {
            if (current_month > Integer.parseInt(curr_date[1])) {
                return true;
            }
        }


        return false;
    }

    /**
     * Builds labels with "all sites" first and then each site name, and selects the site whose
     * name matches the saved selection. When several names match, the last one wins, and with no
     * match the selection stays at 0.
     */
    private void fillSiteSpinner() {
        int selected = 0;
        String[] siteNames = new String[cioMasterVOS.size() + 1];
        siteNames[0] = getString(R.string.all_sites);
        for (int i = 0; i < cioMasterVOS.size(); i++) {
            if (cioMasterVOS.get(i).getGeofence_name().equals(sharedPreference.getSelectedSiteName())) {
                selected = i + 1;
            }
            siteNames[i + 1] = cioMasterVOS.get(i).getGeofence_name();

        }
        // The adapter shows plain labels; the site ids are looked up again from cioMasterVOS when
        // an item is selected.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_custom_white_text, android.R.id.text1, siteNames);
        binding.spinSite.setAdapter(arrayAdapter);
        binding.spinSite.setSelection(selected);


    }

    /**
     * Paints one marker per record, coloured by attendance type, and then red markers for days of
     * the displayed month that have no record, and hands the full list to the calendar.
     */
    private void fillCalendar(List<AttendanceHistoryVO> attendanceHistoryVOS) {
        List<EventDay> events = new ArrayList<>();
        List<String> present_days = new ArrayList<>();

        for (int j = 0; j < attendanceHistoryVOS.size(); j++) {
            Calendar calendar = Calendar.getInstance();
            String date_context = attendanceHistoryVOS.get(j).getDate();
            // Drops any time part after a space, so both a bare date and a date followed by a time
            // parse as year-month-day.
            if (date_context.contains(" ")) {
                date_context = date_context.split(" ")[0];
            }
            // Calendar months are zero-based, so the parsed month has one subtracted; for example,
            // "2024-03-07" becomes year 2024, month index 2, day 7.
            calendar.set(
                    Integer.parseInt(date_context.split("-")[0]), Integer.parseInt(date_context.split("-")[1]) - 1, Integer.parseInt(date_context.split("-")[2])
            );
            // parseInt strips leading zeros, so "07" is stored as "7" and matches
            // String.valueOf(i) in the absence loops; only the day number is kept, not the month.
            present_days.add(String.valueOf(Integer.parseInt(date_context.split("-")[2])));

            // "W" gives yellow, "L" orange and "A" red, compared without regard to case; a null or
            // any other type gives green.
            if (attendanceHistoryVOS.get(j).getAttendance_type() != null && attendanceHistoryVOS.get(j).getAttendance_type().equalsIgnoreCase("W")) {
                events.add(new EventDay(calendar, R.drawable.circle_yellow));
            } else if (attendanceHistoryVOS.get(j).getAttendance_type() != null && attendanceHistoryVOS.get(j).getAttendance_type().equalsIgnoreCase("L")) {
                events.add(new EventDay(calendar, R.drawable.circle_orange));
            } else if (attendanceHistoryVOS.get(j).getAttendance_type() != null && attendanceHistoryVOS.get(j).getAttendance_type().equalsIgnoreCase("A")) {
                events.add(new EventDay(calendar, R.drawable.circle_red_absent));
            } else {
                events.add(new EventDay(calendar, R.drawable.circle_green));
            }


        }

        /// Add red for Absent days
        String curr_date[] = DateUtil.getCurrentDateWithoutTime().split("-");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
            int daysInMonth = yearMonthObject.lengthOfMonth();

            // In the current month, only days before today can be marked absent. If today is day
            // 10, days 1 to 9 without a record turn red and day 10 onward stays blank.
            if (current_month == Integer.parseInt(curr_date[1]) && current_year == Integer.parseInt(curr_date[0])) {
                for (int i = 1; i <= daysInMonth; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!present_days.contains(String.valueOf(i))) {
                        if (i < (Integer.parseInt(curr_date[2]))) {

                            calendar.set(current_year, current_month - 1, i);
                            events.add(new EventDay(calendar, R.drawable.circle_red_absent));
                        }
                    }
                }
            } else {
                // For any other month, every day without a record is marked absent, up to
                // lengthOfMonth().
                for (int i = 1; i <= daysInMonth; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!present_days.contains(String.valueOf(i))) {
                        calendar.set(current_year, current_month - 1, i);
                        events.add(new EventDay(calendar, R.drawable.circle_red_absent));
                    }
                }
            }
        }
        // setEvents replaces the markers on the calendar, so each refresh draws the month from
        // scratch.
        calendarView.setEvents(events);
    }

    /**
     * Array form of the painter: parses dates the same way but marks every record green whatever
     * its type, then adds the same red absence markers.
     */
    private void fillCalendar(AttendanceHistoryVO attendanceHistoryVOS[]) {
        List<EventDay> events = new ArrayList<>();
        List<String> present_days = new ArrayList<>();

        for (int j = 0; j < attendanceHistoryVOS.length; j++) {
            Calendar calendar = Calendar.getInstance();
            String date_context = attendanceHistoryVOS[j].getDate();
            if (date_context.contains(" ")) {
                date_context = date_context.split(" ")[0];
            }
            calendar.set(
                    Integer.parseInt(date_context.split("-")[0]), Integer.parseInt(date_context.split("-")[1]) - 1, Integer.parseInt(date_context.split("-")[2])
            );
            present_days.add(String.valueOf(Integer.parseInt(date_context.split("-")[2])));
            events.add(new EventDay(calendar, R.drawable.circle_green));

        }

        /// Add red for Absent days
        String curr_date[] = DateUtil.getCurrentDateWithoutTime().split("-");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
            int daysInMonth = yearMonthObject.lengthOfMonth();

            if (current_month == Integer.parseInt(curr_date[1]) && current_year == Integer.parseInt(curr_date[0])) {
                for (int i = 1; i <= daysInMonth; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!present_days.contains(String.valueOf(i))) {
                        if (i < (Integer.parseInt(curr_date[2]))) {

                            calendar.set(current_year, current_month - 1, i);
                            events.add(new EventDay(calendar, R.drawable.circle_red_absent));
                        }
                    }
                }
            } else {
                for (int i = 1; i <= daysInMonth; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!present_days.contains(String.valueOf(i))) {
                        calendar.set(current_year, current_month - 1, i);
                        events.add(new EventDay(calendar, R.drawable.circle_red_absent));
                    }
                }
            }
        }
        calendarView.setEvents(events);
    }

    /**
     * When the fragment becomes visible, restores the saved site in the spinner and reloads the
     * displayed month. The isVisible() check skips the request while the fragment is not yet added
     * and shown. visible is set only after that, so this request does not depend on the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // fragment is visible
            setSelectedSite();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
                int daysInMonth = yearMonthObject.lengthOfMonth();
                String fromDate = "1" +
                        "-" + current_month + "-" +
                        current_year;
                String toDate = daysInMonth +
                        "-" + current_month + "-" +
                        current_year;

                if (isVisible()) {
                    refreshAttendance(DateUtil.convertDateForFilter(fromDate), DateUtil.convertDateForFilter(toDate), selected_geo_id);
                }
            }
            visible = true;
        } else visible = false;
    }

    /**
     * visible is set first, so selection events caused by setSelectedSite can also request data.
     * The explicit refresh still needs API 26 for YearMonth and a shown fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        setSelectedSite();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            YearMonth yearMonthObject = YearMonth.of(current_year, current_month);
            int daysInMonth = yearMonthObject.lengthOfMonth();
            String fromDate = "1" +
                    "-" + current_month + "-" +
                    current_year;
            String toDate = daysInMonth +
                    "-" + current_month + "-" +
                    current_year;

            if (isVisible()) {
                refreshAttendance(DateUtil.convertDateForFilter(fromDate), DateUtil.convertDateForFilter(toDate), selected_geo_id);
            }
        }
    }

    /**
     * Same name matching as fillSiteSpinner, but it only moves the selection and keeps the
     * existing adapter.
     */
    private void setSelectedSite() {
        int selected = 0;
        for (int i = 0; i < cioMasterVOS.size(); i++) {
            if (cioMasterVOS.get(i).getGeofence_name().equals(sharedPreference.getSelectedSiteName())) {
                selected = i + 1;
            }
        }
        binding.spinSite.setSelection(selected);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home, menu);
        // The data-sync action from the shared home menu is hidden on this screen; the GPS and
        // master-sync items stay.
        menu.findItem(R.id.action_syncdata).setVisible(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building intents and preferences in onOptionsItemSelected.
        this.context = context;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_gps:
                // Opens the location info screen.
                Intent intent = new Intent(context, LocationInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.action_syncMaster:
                // Starts a master sync through the host activity, using the phone number stored in
                // preferences.
                homeActivity.startMasterSync(new SharedPreference(context).getUserPhoneNo());
                break;

            case R.id.action_syncdata:
                homeActivity.syncAllData(getActivity(), "TAG", getString(R.string.data_sync_msg), 0L);
                break;

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests attendance for the user between fromDate and toDate. The callback parses the reply
     * on a new thread and paints the calendar on the UI thread. The selected_geo_id parameter is
     * captured for the stale-reply check, while getFilteredList reads the field.
     */
    private void refreshAttendance(String fromDate, String toDate, String selected_geo_id) {
        IxretecLogger.d("MasterSyncUtil", "callLoginApi");
        final ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response", "method run");
                // The reply is checked and parsed off the calling thread; only the calendar update
                // is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final AttendanceModel commonJsonVO;

                        if (result != null) {
                            JSONObject jsonObject = null;

                            try {
                                IxretecLogger.d("Attendance Response", result.toString());
                                jsonObject = new JSONObject(result.toString());
                                // String.valueOf accepts the status as either a number or a
                                // string; anything other than "200" shows a failure toast with the
                                // status and stops.
                                if (!"200".equalsIgnoreCase(String.valueOf(jsonObject.get("status")))) {
                                    ToastUtils.showToast(AttendanceHistoryCalendarFragment.this.getActivity(), String.format(
                                            getString(R.string.api_failure_msg), jsonObject.get("status")));
                                    return;
                                }
                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                                return;
                            }
                            try {

                                commonJsonVO = AbstractSKVJsonParser.parseServerResponse(jsonObject.toString(), AttendanceModel.class);
                                // Filtering runs even when no site is chosen; in that case its
                                // result goes unused and the unfiltered data is painted.
                                List<AttendanceHistoryVO> filtered_attendance = getFilteredList(commonJsonVO.getAttendance_data());

                                final List<AttendanceHistoryVO> finalFiltered_attendance = filtered_attendance;
                                final String selected_geo_id_1 = selected_geo_id;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops a reply if the site selection changed while the
                                        // request was in flight, so an older reply cannot
                                        // overwrite the calendar for the newer site.
                                        if (!TextUtils.equals(selected_geo_id_1, AttendanceHistoryCalendarFragment.this.selected_geo_id))
                                            return;
                                        // An empty site id means "all sites", so every record is
                                        // painted; otherwise only records for the chosen geofence
                                        // are painted.
                                        if (TextUtils.isEmpty(selected_geo_id_1))
                                            fillCalendar(commonJsonVO.getAttendance_data());
                                        else
                                            fillCalendar(finalFiltered_attendance);
                                    }
                                });
                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            // A null result is logged and reported as a non-fatal exception, and
                            // the calendar keeps its old markers.
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                }).start();


            }
        };

        try {
            // Without a network connection, only a toast is shown and no request is sent.
            if (homeActivity.isNetworkAvailable()) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("userid", sharedPreference.getUserId());
                // The date range is sent only when both ends are non-empty; otherwise the request
                // goes without from_date and to_date.
                if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                    jsonObject.put("from_date", fromDate);
                    jsonObject.put("to_date", toDate);
                }

                jsonObject.put("what_data", "1");


                HashMap<String, String> queryParams = new HashMap<>();
                // The task query parameter selects the attendance endpoint variant on the server.
                queryParams.put("task", "attendance_version2");

                new AsyncRequest(getActivity(),
                        callback,
                        "GET",
                        "https://attendance.example/app_attendance/index.php/api/guardapi/Attendance",
                        queryParams,
                        jsonObject,
                        true,
                        getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Keeps records whose geofence id matches selected_geo_id, ignoring case. A null or empty
     * input gives an empty list. Streams need API 24, so older devices use Guava's filtered view,
     * which is copied into an ArrayList so the result no longer depends on the source list.
     */
    private List<AttendanceHistoryVO> getFilteredList(List<AttendanceHistoryVO> attendance_data) {
        List<AttendanceHistoryVO> filtered_attendance = new ArrayList<>();
        if (attendance_data != null && attendance_data.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                filtered_attendance = attendance_data.stream()
                        .filter(p -> p.getGeoFenceId().equalsIgnoreCase(selected_geo_id))
                        .collect(Collectors.toList());
            } else {
                Collection<AttendanceHistoryVO> allUser_commonlist = Collections2.filter(attendance_data, new Predicate<AttendanceHistoryVO>() {
                    @Override
                    public boolean apply(@NullableDecl AttendanceHistoryVO input) {
                        return input.getGeoFenceId().equalsIgnoreCase(selected_geo_id);
                    }
                });
                filtered_attendance = new ArrayList<>(allUser_commonlist);
            }
        }

        return filtered_attendance;
    }


}
