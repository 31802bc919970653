/*
 * Lists weekly-off entries in a RecyclerView, one row per entry showing a 1-based serial number,
 * site name, reformatted date and attendance type. The adapter holds the caller's list by
 * reference, and refreshlist swaps in a new list and redraws every row. Null fields show as empty
 * text, and any exception during binding is ignored.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.vo.WeeklyOffResponseVo;

import java.util.ArrayList;
import java.util.List;

public class WeeklyOffListAdaptor extends RecyclerView.Adapter<WeeklyOffListAdaptor.ViewHolder> {
    /**
     * Context supplied when this adapter was created.
     */
    private Context context;

    /**
     * The empty list assigned here is always replaced by the constructor's argument.
     */
    List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList = new ArrayList<>();


    public WeeklyOffListAdaptor(Context context, List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList) {
        this.context = context;
        this.weeklyOffDataList = weeklyOffDataList;

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_off_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Serial numbers are 1-based: position 0 shows "1." and position 4 shows "5.".
            holder.tvSrno.setText(String.valueOf(position + 1) + ".");
            // A null field clears the view, so no text is kept from a previous row.
            if (weeklyOffDataList.get(position).getSite_name() != null)
                holder.tvSiteName.setText(weeklyOffDataList.get(position).getSite_name());
            else
                holder.tvSiteName.setText("");
            // The stored date is reformatted for display; if that throws, the attendance type
            // below is not bound and keeps its earlier text.
            if (weeklyOffDataList.get(position).getDate() != null)
                holder.tvDate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(weeklyOffDataList.get(position).getDate()));
            else
                holder.tvDate.setText("");
            if (weeklyOffDataList.get(position).getAttendancce_type() != null)
                holder.tvAttendancetype.setText(weeklyOffDataList.get(position).getAttendancce_type());
            else
                holder.tvAttendancetype.setText("");



        } catch (Exception ignored) {
        }
    }


    public void refreshlist(List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList) {
        // Swaps in the new list reference without copying it, then redraws every row from it.
        this.weeklyOffDataList = weeklyOffDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return weeklyOffDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSiteName;
        TextView tvSrno;
        TextView tvDate;
        TextView tvAttendancetype;



        /**
         * ButterKnife.bind fills the four view fields here, so they are set before any
         * onBindViewHolder call.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
