/*
 * Shows searched employees as RecyclerView rows with name, code and phone, and sends taps on a
 * row's verify or attendance button to one listener with action number 1 or 2. Which button is
 * visible follows the item's OTP flag: "1" shows verify, and any other non-null value shows
 * attendance. The caller owns the list; addingData either refills its contents or clears one
 * item's OTP flag, then redraws every row.
 */
package com.ixretec.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;
import com.ixretec.attendance.vo.SearchEmployeeResponse;

import java.util.List;

public class SearchedEmployeeAdaptor extends RecyclerView.Adapter<SearchedEmployeeAdaptor.ViewHolder> {

    /**
     * Held by reference from the constructor, so it is the same list object the caller passed in.
     */
    List<SearchEmployeeResponse.GuardData> guardDataList;
    SearchedEmployeeAdaptor.OnClickListener listener;

    public SearchedEmployeeAdaptor(List<SearchEmployeeResponse.GuardData> guardDataList, SearchedEmployeeAdaptor.OnClickListener voidOnClickListener) {
        this.listener = voidOnClickListener;
        this.guardDataList = guardDataList;
    }

    @NonNull
    @Override
    public SearchedEmployeeAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchedEmployeeAdaptor.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_searched_employee_list, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position and
        // a new holder is created for each distinct position shown.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchedEmployeeAdaptor.ViewHolder holder, final int position) {
        // Any exception while binding is swallowed, which can leave a row only partly filled.
        try
        {

            holder.tvName.setText(guardDataList.get(position).getName());
            holder.tvEmpCode.setText(guardDataList.get(position).getCode());
            holder.tvPhoneNo.setText(guardDataList.get(position).getPhone_number());
            holder.txt_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action 1 is verify; the position is the one captured when the row was bound,
                    // and the item is read from the list at click time.
                    listener.onClickListener(1, guardDataList.get(position), position);
                }
            });
            holder.txt_attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickListener(2, guardDataList.get(position), position);
                }
            });
            // With a null flag neither branch runs, so both buttons keep whatever visibility the
            // layout or an earlier bind gave them.
            if(guardDataList.get(position).getIsOtpRequired()!=null)
            {
                if(guardDataList.get(position).getIsOtpRequired().equalsIgnoreCase("1"))
                {
                    holder.txt_attendance.setVisibility(View.GONE);
                    holder.txt_verify.setVisibility(View.VISIBLE);
                }else
                {
                    holder.txt_attendance.setVisibility(View.VISIBLE);
                    holder.txt_verify.setVisibility(View.GONE);
                }
            }


        }
        catch(Exception e)
        {

        }

    }

    @Override
    public int getItemCount() {
        return guardDataList.size();
    }

    public void addingData(List<SearchEmployeeResponse.GuardData> list) {
        // Clears and refills the held list in place, so the caller's list object changes too;
        // passing that same list as the argument empties it before addAll copies anything.
        this.guardDataList.clear();
        guardDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addingData(int poistion) {
        // Marks the item as not needing OTP, so its next bind hides verify and shows attendance;
        // an out-of-range position throws.
        guardDataList.get(poistion).setIsOtpRequired("0");
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmpCode;
        TextView tvPhoneNo;
        LinearLayout llVerify;
        TextView txt_verify;
        TextView txt_attendance;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
    public interface OnClickListener {
        /**
         * The first argument is the action number (1 verify, 2 attendance), not a row index; the
         * row index comes last.
         */
        void onClickListener(int position, SearchEmployeeResponse.GuardData guardData, int poistions);
    }
}
