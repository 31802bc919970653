/*
 * Renders notification messages as cards. Title, description and sent date are parsed as HTML, so
 * markup in them shows as styled text, and an optional image is loaded with Glide. Tapping a card
 * passes the view, the row position and the message id as an int to the listener's isFavorite
 * callback.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.databinding.RecNotificationBinding;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private List<SalarySlipLModel.Datum> dataSet;
    private ItemsClickListener itemsClickListener;
    private boolean imgopen = false;


    public NotificationAdapter(Context context, List<SalarySlipLModel.Datum> dataSet, ItemsClickListener itemsClickListener) {
        this.context = context;
        this.dataSet = dataSet;
        this.itemsClickListener = itemsClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecNotificationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.rec_notification, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Html.fromHtml turns tags such as <b> into styled spans, and plain text passes through
        // unchanged.
        holder.binding.tvTitle.setText(Html.fromHtml(dataSet.get(position).getMsg_title()));
        holder.binding.tvDesc.setText(Html.fromHtml(dataSet.get(position).getMsg_desc()));
        holder.binding.tvDateTime.setText(Html.fromHtml(dataSet.get(position).getSent_date()));
        holder.binding.cardView.setOnClickListener(view -> {
            // The id string is parsed only on tap, so a non-numeric id throws
            // NumberFormatException at click time rather than during binding.
            itemsClickListener.isFavorite(view, position, Integer.parseInt(dataSet.get(position).getId()));
        });
        // Only an empty string counts as no image; any other value is handed to Glide as the
        // source.
        if(!dataSet.get(position).getImage().equals(""))
        {
            // Visibility is set in both branches because a recycled card may have been shown or
            // hidden by an earlier row.
            holder.binding.imgLarge.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(dataSet.get(position).getImage())
                    .into(holder.binding.imgLarge);
        }
        else
        {
            holder.binding.imgLarge.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return dataSet==null? 0: dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecNotificationBinding binding;

        public ViewHolder(RecNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
