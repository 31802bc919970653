/*
 * Shows advance-salary history rows in a RecyclerView, each row inflated through data binding from
 * rec_advacesalary_history_layout. The constructor keeps a reference to the caller's row list.
 * onBindViewHolder reads the date, amount, status, account and transaction id from the row at the
 * given position and alternates the row background.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.R;
import com.ixretec.attendance.databinding.RecAdvacesalaryHistoryLayoutBinding;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class AdvanceSalaryHistoryAdapter extends RecyclerView.Adapter<AdvanceSalaryHistoryAdapter.ViewHolder> {


    private Context context;
    private List<SalarySlipLModel.Datum> data;

    public AdvanceSalaryHistoryAdapter(Context context, List<SalarySlipLModel.Datum> data) {
        this.context = context;
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecAdvacesalaryHistoryLayoutBinding binding;

        public ViewHolder(RecAdvacesalaryHistoryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


        }

    }


    @Override


    public AdvanceSalaryHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        final RecAdvacesalaryHistoryLayoutBinding mBinding;
        // attachToParent is false because RecyclerView adds the row view itself.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.rec_advacesalary_history_layout, parent, false);


        return new ViewHolder(mBinding);


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(AdvanceSalaryHistoryAdapter.ViewHolder holder, int position)
    {
        // Alternate row backgrounds
        if (position % 2 == 0) {

            // Even positions such as 0, 2 and 4 get the grey_indicator colour, and odd ones get
            // the login_background drawable. Both branches set a background so a recycled row
            // never keeps the other one.
            holder.binding.llBackground.setBackgroundColor(context.getResources().getColor(R.color.grey_indicator));

        } else {

            holder.binding.llBackground.setBackground(context.getResources().getDrawable(R.drawable.login_background));
        }
        holder.binding.tvDate.setText(data.get(position).getDate());
        // The amount value is joined as it is after the text "Rs. ".
        holder.binding.tvAmount.setText("Rs. "+data.get(position).getLast_withdrawal_amount());
        holder.binding.tvStatus.setText(data.get(position).getStatus());
        holder.binding.tvAccount.setText(data.get(position).getAccount_no());
        holder.binding.tvTransaction.setText(data.get(position).getTransaction_id());


    }


}
