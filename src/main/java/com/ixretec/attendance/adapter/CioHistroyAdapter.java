/*
 * Lists attendance log entries with one check_in_check_out_row per AttendanceLogDetail, showing
 * the name, a formatted time, the source and the status. Holder views are filled by ButterKnife in
 * the holder constructor through CioHistoryHolder$$ViewBinder. Two private helpers read locally
 * stored records: one builds a shift time range from ShiftTiming, and the other returns an
 * outstanding balance from Balance. The balance value is kept in a field between calls.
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
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceLogDetail;
import com.ixretec.attendance.vo.Balance;
import com.ixretec.attendance.vo.ShiftTiming;

import java.util.List;

public class CioHistroyAdapter extends RecyclerView.Adapter<CioHistroyAdapter.CioHistoryHolder> {
    private List<AttendanceLogDetail> list;
    private Context context;
    private String inTim,outTim;
    /**
     * Returned by getbalance until a stored Balance with a non-null outstanding balance is found;
     * after that it keeps the last value found, even for later lookups that match nothing.
     */
    private String balance = "..";
    public CioHistroyAdapter(Context context, List<AttendanceLogDetail> list) {
        this.list = list;
        this.context=context;
    }

    @Override
    public CioHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_check_out_row, parent, false);
        CioHistoryHolder mh = new CioHistoryHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(CioHistoryHolder holder, int position) {
        // Exceptions here are dropped without logging. If the time conversion throws, for example,
        // the name is already set but source and status keep the values from the row's earlier
        // binding.
        try {
            holder.name_title.setText(list.get(position).getName());
            holder.date_title.setText(DateUtil.convertDateTimeToDMYT(list.get(position).getTime()));
            holder.source.setText(list.get(position).getSource());
            holder.status.setText(list.get(position).getStatus());
        } catch (Exception e) {
          }
    }
    @Override
    public int getItemCount() {
        // The list must not be null, unlike the other adapters' counts, which allow it.
        return list.size();
    }
    public static class CioHistoryHolder extends RecyclerView.ViewHolder {
        protected TextView name_title;
        protected TextView date_title;
        protected TextView source;
        protected TextView status;

        protected TextView tvsetshift;

        protected TextView tvsetremark;

        public CioHistoryHolder(View itemView) {
            super(itemView);
            // The fields are protected rather than private because ButterKnife assigns them from
            // outside the class; they are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }

    private String getShiftFromID(String shiftid) {
        String Shift = "";
        try {
            // Looks up the stored ShiftTiming rows whose shiftid equals the argument; an empty
            // result makes get(0) throw, which is logged, and "" is returned.
            List<ShiftTiming> shiftTimings = ShiftTiming.find(ShiftTiming.class, "shiftid=?", shiftid);
            // Keeps only hours and minutes of each time: a start of "09:30:00" and an end of
            // "18:00:00" give "09:30-18:00". A time with no colon throws on index 1 and also
            // yields "".
            Shift = shiftTimings.get(0).getShift_StartTime().split(":")[0]+":"+shiftTimings.get(0).getShift_StartTime().split(":")[1] +"-"+ shiftTimings.get(0).getShift_EndTime().split(":")[0]+":"+shiftTimings.get(0).getShift_EndTime().split(":")[1];
        } catch (Exception e) {
            IxretecLogger.e("error at:CioHistoryAdapter:139",e.toString());
        }
        return Shift;
    }
    private String getbalance(AttendanceHistoryVO attendanceHistoryVO) {
        // Only the first Balance stored for the geofence id is used.
        List<Balance> balance_list = Balance.find(Balance.class, "geofenceId=?", attendanceHistoryVO.getGeoFenceId());
        if(balance_list.size()>0)
        {
            if (balance_list.get(0).getOutstanding_balance() != null)
                balance = balance_list.get(0).getOutstanding_balance();
        }
        return balance;
    }

}
