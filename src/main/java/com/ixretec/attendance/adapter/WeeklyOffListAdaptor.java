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

/**
 * Lists weekly-off entries with a serial number, site name, date and attendance type.
 */
public class WeeklyOffListAdaptor extends RecyclerView.Adapter<WeeklyOffListAdaptor.ViewHolder> {
    /**
     * Static, so each new adapter replaces the context seen by every instance.
     */
    private static Context context;

    List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList = new ArrayList<>();


    public WeeklyOffListAdaptor(Context context, List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList) {
        WeeklyOffListAdaptor.context = context;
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
            // Serial number is one-based: position 0 shows "1.", position 4 shows "5.".
            holder.tvSrno.setText(String.valueOf(position + 1) + ".");
            // A null field skips setText, so the view keeps whatever text it last held.
            if (weeklyOffDataList.get(position).getSite_name() != null)
                holder.tvSiteName.setText(weeklyOffDataList.get(position).getSite_name());
            if (weeklyOffDataList.get(position).getDate() != null)
                holder.tvDate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(weeklyOffDataList.get(position).getDate()));
            if (weeklyOffDataList.get(position).getAttendancce_type() != null)
                holder.tvAttendancetype.setText(weeklyOffDataList.get(position).getAttendancce_type());



        } catch (Exception ignored) {
        }
    }


    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to it appear
     * after the next notify.
     */
    public void refreshlist(List<WeeklyOffResponseVo.WeeklyOffData> weeklyOffDataList) {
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



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
