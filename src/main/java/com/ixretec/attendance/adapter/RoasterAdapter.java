/*
 * Shows RoasterVO shift entries as cards with the day of month, short month name, weekday, site
 * name and shift hours. The date string is read as yyyy-MM-dd, the site name comes from a local
 * CioMasterVO query by geofence id, and times drop their seconds. refreshList swaps the backing
 * list and redraws every row.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.RoasterVO;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoasterAdapter extends RecyclerView.Adapter<RoasterAdapter.AttendanceHolder> {

    private List<RoasterVO> list;
    private Context context;

    public RoasterAdapter(Context context, List<RoasterVO> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public AttendanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roaster, parent, false);
        return new AttendanceHolder(v);
    }

    @Override
    public void onBindViewHolder(AttendanceHolder holder, final int position) {
        // All fields are blanked first, so a recycled row never keeps text from another entry when
        // a later step throws.
        holder.tvDate.setText("");
        holder.tvsetMonth.setText("");
        holder.tvsitename.setText("");
        holder.tvTiming.setText("");
        holder.tvDay.setText("");
        try {
            // For a date shaped yyyy-03-07, the third part gives "07" as the day, and the second
            // part becomes 3 after parsing and is passed to getMonth.
            holder.tvDate.setText(list.get(position).getDate().split("-")[2]);
            holder.tvsetMonth.setText(getMonth(Integer.parseInt(list.get(position).getDate().split("-")[1])));
            holder.tvsitename.setText(getSiteFromID(list.get(position).getSite_id()));
            // Start and end are joined with a hyphen, so "09:00:00" and "17:30:00" display as
            // "09:00-17:30".
            holder.tvTiming.setText(getTimeWithoutSeconds(list.get(position).getShift_start_time())+"-"+getTimeWithoutSeconds(list.get(position).getShift_end_time()));
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = null;
            try {
                // A parse failure is only printed here. The date stays null, setTime then throws,
                // and the outer catch leaves the weekday blank.
                date = simpleDateFormat.parse(list.get(position).getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);

            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    holder.tvDay.setText(context.getString(R.string.sunday));
                    break;
                case Calendar.MONDAY:
                    holder.tvDay.setText(context.getString(R.string.monday));
                    break;
                case Calendar.TUESDAY:
                    holder.tvDay.setText(context.getString(R.string.tuesday));
                    break;
                case Calendar.WEDNESDAY:
                    holder.tvDay.setText(context.getString(R.string.wednesday));
                    break;
                case Calendar.THURSDAY:
                    holder.tvDay.setText(context.getString(R.string.thrusday));
                    break;
                case Calendar.FRIDAY:
                    holder.tvDay.setText(context.getString(R.string.friday));
                    break;
                case Calendar.SATURDAY:
                    holder.tvDay.setText(context.getString(R.string.saturday));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the geofence_name of the first CioMasterVO row whose geofenceid equals id. When the
     * query finds nothing, get(0) throws, the error is logged and an empty name is returned.
     */
    private String getSiteFromID(String id){
        String name = "";
        try{
            List<CioMasterVO> cioMasterVOList = CioMasterVO.find(CioMasterVO.class, "geofenceid=?", id);
            name = cioMasterVOList.get(0).getGeofence_name();
        }catch (Exception e){
            IxretecLogger.e("error at:RoasterAdapter:95", e.toString());
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference without copying it, then notifyDataSetChanged rebinds every
     * visible row.
     */
    public void refreshList(List<RoasterVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static class AttendanceHolder extends RecyclerView.ViewHolder {

        // Bound by RoasterAdapter$AttendanceHolder$$ViewBinder
        public TextView tvDate;
        public TextView tvsetMonth;
        public TextView tvTiming;
        public TextView tvDay;
        public TextView tvsitename;

        /**
         * ButterKnife.bind finds the matching ViewBinder for this holder class and fills the five
         * public fields from view.
         */
        public AttendanceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the first two colon-separated parts, so "08:15:00" gives "08:15" and a value with no
     * colon gives an empty string.
     */
    private String getTimeWithoutSeconds(String dateTime) {
        String timeWithoutSeconds = "";
        if (dateTime.contains(":")) {
            String[] time = dateTime.split(":");
            timeWithoutSeconds = time[0] + ":" + time[1];
        }
        return timeWithoutSeconds;
    }

    /**
     * month is 1-based and indexes the default locale's month names, keeping the first three
     * letters, so in an English locale 3 gives "Mar". Values outside 1 to 12 throw, and
     * onBindViewHolder's catch absorbs the exception.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1].substring(0, 3);
    }
}
