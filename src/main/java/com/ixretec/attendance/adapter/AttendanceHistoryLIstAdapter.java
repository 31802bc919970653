/*
 * Renders attendance history rows. Each row shows the day and month from the date, the site name
 * with a weekly-off, absent or leave tag, the in and out times without seconds, and the total time
 * recast from minutes into days, hours and minutes. Row views are wired by ButterKnife through
 * AttendanceHolder and its binder class. refreshList swaps in a new list, sorts it in place with
 * the newest in-time first, and redraws every row.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.ShiftTiming;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AttendanceHistoryLIstAdapter extends RecyclerView.Adapter<AttendanceHistoryLIstAdapter.AttendanceHolder> {
    private List<AttendanceHistoryVO> list;
    private Context context;
    private SharedPreference preference;
    private String shift = "";


    public AttendanceHistoryLIstAdapter(Context context, List<AttendanceHistoryVO> list) {
        this.list = list;
        this.context = context;
        preference = new SharedPreference(context);


    }

    @Override
    public AttendanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AttendanceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attendance_history, parent, false));
    }

    @Override
    public void onBindViewHolder(AttendanceHolder holder, int position) {
        // The date is expected as three dash-separated parts with the day last, so YYYY-MM-DD
        // shows DD.
        holder.tvDate.setText(list.get(position).getDate().split("-")[2]);
        // Only the types W, A and L add a tag, compared case-insensitively; a null or any other
        // type shows the name alone.
        if(list.get(position).getAttendance_type() != null && list.get(position).getAttendance_type().equalsIgnoreCase("W")) {
            holder.tvsitename.setText(list.get(position).getName() + " (" + holder.tvDate.getResources().getString(R.string.weekly_off) + ")");
        }else  if(list.get(position).getAttendance_type() != null && list.get(position).getAttendance_type().equalsIgnoreCase("A")) {
            holder.tvsitename.setText(list.get(position).getName() + " (" + holder.tvDate.getResources().getString(R.string.absent) +")");
        } else if(list.get(position).getAttendance_type() != null && list.get(position).getAttendance_type().equalsIgnoreCase("L")) {
            holder.tvsitename.setText(list.get(position).getName() + " (" + holder.tvDate.getResources().getString(R.string.Leave) +")");
        }else {
            holder.tvsitename.setText(list.get(position).getName());
        }

        // A purely numeric month part goes through getMonth, so "07" parses to 7 and shows the
        // first three letters of that month in the default locale. If any letter appears anywhere
        // in the date, the second part is shown as it is.
        if (!hasAtleastOneAlphabet(list.get(position).getDate())) {

            holder.tvsetMonth.setText(getMonth(Integer.parseInt(list.get(position).getDate().split("-")[1])));

        } else {
            holder.tvsetMonth.setText(list.get(position).getDate().split("-")[1]);
        }


        // The in-time must hold a space before its time part, so "YYYY-MM-DD 09:30:15" shows
        // "09:30". The out-time may be null and then shows blank.
        holder.tvIntime.setText(getTimeWithoutSeconds(list.get(position).getInTime().split(" ")[1]));
        if (list.get(position).getOutTime() != null) {
            holder.tvOuttime.setText(getTimeWithoutSeconds(list.get(position).getOutTime().split(" ")[1]));
        } else {
            holder.tvOuttime.setText("");
        }


        if (!TextUtils.isEmpty(list.get(position).getTotalTime())) {
            String totalTime = list.get(position).getTotalTime();
            // A value without a space gets the minutes word appended. Only the first
            // space-separated token is parsed, so the suffix never changes the number.
            if (!list.get(position).getTotalTime().contains(" ")) {
                totalTime = totalTime + " " + context.getString(R.string.minutes);
            }
            String newTime[] = totalTime.split(" ");
            // If the first token is not a number, "---" is shown.
            try {
                // Total time is in minutes; show it as days, hours and minutes
                StringBuffer time = new StringBuffer();
                int days = Integer.parseInt(newTime[0]) / 24 / 60;
                int hours = Integer.parseInt(newTime[0]) / 60 % 24;
                int minutes = Integer.parseInt(newTime[0]) % 60;


                // For example, 1505 minutes gives 1505/24/60 = 1 day, 1505/60%24 = 1 hour and
                // 1505%60 = 5 minutes, shown as "1 D 1 Hr 5 Min". Zero parts are skipped, so 0
                // shows empty text.
                if (days > 0) {
                    time.append(days).append(" D ");
                }
                if (hours > 0) {
                    time.append(hours).append(" Hr ");
                }
                if (minutes > 0) {
                    time.append(minutes).append(" Min");
                }
                holder.tvTotaltime.setText(time);
            } catch (Exception ex) {
                holder.tvTotaltime.setText("---");

            }

        } else {
            holder.tvTotaltime.setText("---");
        }


    }


    private String getShiftFromID(String shiftID) {
        String shiftTime = "";
        try {
            List<ShiftTiming> shiftTimings = ShiftTiming.find(ShiftTiming.class, "shiftid=?", shiftID);
            shiftTime = shiftTimings.get(0).getShift_StartTime().split(":")[0] + ":" + shiftTimings.get(0).getShift_StartTime().split(":")[1]
                    + "-" + shiftTimings.get(0).getShift_EndTime().split(":")[0] + ":" + shiftTimings.get(0).getShift_EndTime().split(":")[1];
        } catch (Exception e) {
            IxretecLogger.e("error at:AttendanceHistoryListAdapter:109", e.toString());
        }

        return shiftTime;
    }

    private String getTimeWithoutSeconds(String time) {
        // Keeps the first two colon-separated parts, so "09:30:15" becomes "09:30"; text with no
        // colon yields an empty string.
        if (time.contains(":")) {
            String result = time.split(":")[0] + ":" + time.split(":")[1];

            return result;
        } else {

            return "";
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor and refreshList both store it as
        // given.
        return list.size();
    }

    public static class AttendanceHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvsetMonth;
        public TextView tvIntime;
        public TextView tvOuttime;
        public TextView tvTotaltime;
        public TextView tvsitename;
        public TextView tvshiftname;

        public AttendanceHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the public fields above through the matching $$ViewBinder
            // class, and that class assigns them directly.
            ButterKnife.bind(this, itemView);

        }
    }

    public static boolean hasAtleastOneAlphabet(String string) {

        // The pattern matches when at least one ASCII letter appears, so "Jul" returns true and
        // "07" returns false.
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        if (pattern.matcher(string).matches()) {
            return true;
        } else {
            return false;
        }

    }

    public String getMonth(int month) {
        // month is one-based against the zero-based getMonths array. Values 1 to 12 give a month
        // name cut to three letters, and 13 gives the empty last entry of that array.
        String monthString = new DateFormatSymbols().getMonths()[month - 1];
        if (monthString.length() >= 3) {
            return monthString.substring(0, 3);
        } else {
            return monthString;
        }
    }

    public void refreshList(List<AttendanceHistoryVO> list) {
        // The caller's list itself becomes the adapter's list and is sorted in place, so the
        // caller sees the new order too.
        this.list = list;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        // Newest in-time first
        Comparator comparator = new Comparator<AttendanceHistoryVO>() {

            public int compare(AttendanceHistoryVO first, AttendanceHistoryVO second) {

                try {

                    Date firstDate = sdf.parse(first.getInTime());
                    Date secondDate = sdf.parse(second.getInTime());
                    // Comparing second against first puts later in-times first. If either in-time
                    // fails to parse as yyyy-MM-dd HH:mm:ss, the pair is treated as equal.
                    return secondDate.compareTo(firstDate);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

        };


        Collections.sort(this.list, comparator);
        notifyDataSetChanged();
    }
}
