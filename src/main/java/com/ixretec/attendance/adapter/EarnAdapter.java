/*
 * Shows one row per inner list of salary-slip earning entries, bound through view binding. Each
 * bind first makes the row visible, then walks every entry of that inner list: an entry with a
 * value other than "0.00" and a status other than "0" writes its label and value, while any other
 * entry hides the whole row.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.databinding.RecEarndedLayoutBinding;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class EarnAdapter extends RecyclerView.Adapter<EarnAdapter.MyViewHolder> {

    private Context context;
    private List<List<SalarySlipLModel.Earning_data>> dataSet;
    private ItemsClickListener itemsClickListener;


    public EarnAdapter(Context context, List<List<SalarySlipLModel.Earning_data>> dataSet, ItemsClickListener itemsClickListener) {
        this.context = context;
        this.dataSet = dataSet;
        this.itemsClickListener = itemsClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecEarndedLayoutBinding
                binder = RecEarndedLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binder);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The adapter position picks one inner list. An empty inner list leaves the row visible
        // and sets no text.
        List<SalarySlipLModel.Earning_data> temp = dataSet.get(position);
        // Rows are recycled, so visibility is reset here before the loop may hide the row again.
        holder.recEarndedLayoutBinding.rrLayout.setVisibility(View.VISIBLE);
        for(SalarySlipLModel.Earning_data object : temp){

            // Both checks are exact string matches, so "0.00" hides the row but a value of "0"
            // does not. When two entries A and B both pass, B is written last and its label and
            // value are what show.
            if(!(object.getValue().equals("0.00") || object.getStatus().equals("0"))) {
                holder.recEarndedLayoutBinding.tvLabel.setText(object.getLabel());
                holder.recEarndedLayoutBinding.tvValue.setText(object.getValue());
            }
            else{
                // Once hidden, no later entry in the same group makes the row visible again.
                holder.recEarndedLayoutBinding.rrLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecEarndedLayoutBinding recEarndedLayoutBinding;

        public MyViewHolder(RecEarndedLayoutBinding itemBinder) {
            super(itemBinder.getRoot());
            recEarndedLayoutBinding = itemBinder;
        }

    }

}
