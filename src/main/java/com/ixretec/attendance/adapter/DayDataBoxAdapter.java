/*
 * Shows one box per inner list of SalarySlipLModel.Earning_data, each box holding a label view and
 * a value view from the RecSevenDataLayout binding. The bind walks every entry of its inner list
 * and writes to the same two views each time, so the result depends on the last entries. For
 * entries ("Basic","100") then (null,...), the box ends hidden; for (null,...) then
 * ("HRA","12.345"), it shows HRA with 12.3.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.databinding.RecSevenDataLayoutBinding;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class DayDataBoxAdapter extends RecyclerView.Adapter<DayDataBoxAdapter.MyViewHolder> {
    private Context context;
    /**
     * Each element holds all the entries of one box, so getItemCount counts boxes, not entries.
     */
    private List<List<SalarySlipLModel.Earning_data>> dataSet;
    private ItemsClickListener itemsClickListener;

    public DayDataBoxAdapter(Context context, List<List<SalarySlipLModel.Earning_data>> data, ItemsClickListener itemsClickListener) {
        this.context = context;
        this.dataSet = data;
        this.itemsClickListener = itemsClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecSevenDataLayoutBinding binding = RecSevenDataLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        // Views start visible and empty; a null label hides both views, and a later entry with a
        // label shows them again.
        holder.recSevenDataLayoutBinding.tvLebel.setText("");
        holder.recSevenDataLayoutBinding.tvValue.setText("");
        holder.recSevenDataLayoutBinding.tvLebel.setVisibility(View.VISIBLE);
        holder.recSevenDataLayoutBinding.tvValue.setVisibility(View.VISIBLE);
        // The inner list at this position must not be null; an empty one leaves the box visible
        // with empty text.
        for(SalarySlipLModel.Earning_data  d:dataSet.get(listPosition)){
            String lebel=d.getLabel();
            if(lebel!= null) {
                try {
                    // A null or non-numeric value throws here, and the exception is caught below;
                    // the label is then not written either, so the views keep the previous entry's
                    // text.
                    double finalValue=Double.parseDouble(d.getValue());
                    // Rounds to one decimal: "12.345" gives "12.3" and "7" gives "7.0". The
                    // default locale is used, so some devices show a decimal comma.
                    String displayValue=String.format("%.1f", finalValue);
                    holder.recSevenDataLayoutBinding.tvLebel.setText(d.getLabel());
                    holder.recSevenDataLayoutBinding.tvValue.setText(displayValue);
                    holder.recSevenDataLayoutBinding.tvLebel.setVisibility(View.VISIBLE);
                    holder.recSevenDataLayoutBinding.tvValue.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    IxretecLogger.e("DayDataBoxAdapter",e.toString());
                }
            }
            else{
                holder.recSevenDataLayoutBinding.tvLebel.setVisibility(View.GONE);
                holder.recSevenDataLayoutBinding.tvValue.setVisibility(View.GONE);
            }
            // Logs the position once per entry, at error level.
            Log.e("hd ",""+listPosition);
        }
    }
    @Override
    public int getItemCount() {
        return this.dataSet == null ? 0 : this.dataSet.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecSevenDataLayoutBinding recSevenDataLayoutBinding;

        public MyViewHolder(RecSevenDataLayoutBinding v) {
            super(v.getRoot());
            this.recSevenDataLayoutBinding = v;
        }
    }
}
