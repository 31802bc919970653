/*
 * Lists employee letters as numbered rows, each showing a one-based serial number, the letter name
 * and its issue date from the matching list entry. Tapping the download icon hands the tapped view
 * and the row position to the supplied click listener.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.databinding.RecEmpLetterLayoutBinding;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class EmpLetterAdapter extends RecyclerView.Adapter<EmpLetterAdapter.ViewHolder> {

    private Context context;
    private List<SalarySlipLModel.Datum> dataSet;
    private ItemsClickListener itemsClickListener;


    public EmpLetterAdapter(Context context, List<SalarySlipLModel.Datum> dataSet, ItemsClickListener itemsClickListener) {
        this.context = context;
        this.dataSet = dataSet;
        this.itemsClickListener = itemsClickListener;
    }

    /**
     * Inflates the row through DataBindingUtil without attaching it to the parent, since
     * RecyclerView attaches row views itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecEmpLetterLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.rec_emp_letter_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Position is zero-based, so the first row reads "1". The empty-string prefix turns the
        // int into text.
        holder.binding.tvId.setText("" + (position + 1));
        holder.binding.tvLetterName.setText(dataSet.get(position).getLetterName());
        holder.binding.tvDate.setText(dataSet.get(position).getLetterIssueDate());
        // The position captured when this row was bound is passed through unchanged.
        holder.binding.imgDownload.setOnClickListener(view -> {
            itemsClickListener.OnItemClick(view, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataSet == null ? 0 : dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecEmpLetterLayoutBinding binding;

        public ViewHolder(RecEmpLetterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
