/*
 * Lists salary slips as clickable cards showing the process period, customer name and item
 * description of each entry. A tap on a card passes the view and the row position to the supplied
 * listener.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.databinding.RecSalaryListLayoutBinding;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class SalarySlipListAdapter extends RecyclerView.Adapter<SalarySlipListAdapter.SalaryViewHolder> {

    private Context context;
    private List<SalarySlipLModel.Datum> dataSet;
    private ItemsClickListener itemsClickListener;


    public SalarySlipListAdapter(Context context, List<SalarySlipLModel.Datum> dataSet, ItemsClickListener itemsClickListener) {
        this.context = context;
        this.dataSet = dataSet;
        this.itemsClickListener = itemsClickListener;

    }

    /**
     * Inflated with the view binding class and not attached to the parent, since RecyclerView adds
     * the row itself.
     */
    @Override
    public SalaryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecSalaryListLayoutBinding

                binder = RecSalaryListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SalarySlipListAdapter.SalaryViewHolder(binder);
    }

    @Override
    public void onBindViewHolder(final SalarySlipListAdapter.SalaryViewHolder holder, final int position) {
        // Each bind replaces the recycled card's earlier lambda, so the reported position is the
        // one this row was last bound at.
        holder.recBinding.cardClick.setOnClickListener(view -> {
            itemsClickListener.OnItemClick(view, position);
        });

        // Each getter reads the same Datum at this position, and a null value leaves the TextView
        // empty.
        holder.recBinding.tvMonths.setText(dataSet.get(position).getProcessPeriod());
        holder.recBinding.custName.setText(dataSet.get(position).getCustName());
        holder.recBinding.custDesig.setText(dataSet.get(position).getItemDesc());
    }

    @Override
    public int getItemCount() {
        // A null dataSet yields zero rows.
        return dataSet == null ? 0 : dataSet.size();
    }

    public class SalaryViewHolder extends RecyclerView.ViewHolder {

        private RecSalaryListLayoutBinding recBinding;

        public SalaryViewHolder(RecSalaryListLayoutBinding recBinding) {
            super(recBinding.getRoot());
            this.recBinding = recBinding;
        }
    }
}
