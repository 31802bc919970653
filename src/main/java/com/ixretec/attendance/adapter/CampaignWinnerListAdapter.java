/*
 * Lists campaign winners in a RecyclerView, with one data-bound row per WinnerEmpsDtl.
 * onBindViewHolder shows or hides the name, mobile and site pairs of label and value, depending on
 * whether each field is null. It loads the winner's image as a bitmap through Glide into a
 * CustomTarget kept on the holder. Rows are recycled, so each bind first clears the holder's
 * previous Glide target and only then may start a new load.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixretec.attendance.R;
import com.ixretec.attendance.databinding.CampaignWinnerListItemBinding;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.CampaignsResponseModel;

import java.util.List;

public class CampaignWinnerListAdapter extends RecyclerView.Adapter<CampaignWinnerListAdapter.ViewHolder> {
    private Context context;
    private List<CampaignsResponseModel.WinnerEmpsDtl> winnerEmpsDtlList;

    public CampaignWinnerListAdapter(Context context, List<CampaignsResponseModel.WinnerEmpsDtl> winnerEmpsDtlList) {
        this.context = context;
        this.winnerEmpsDtlList = winnerEmpsDtlList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private CampaignWinnerListItemBinding binding;
        /**
         * The Glide target of the last load this holder started, which a later bind clears before
         * the row shows another winner. It is null until the first image load.
         */
        private CustomTarget<Bitmap> profileTarget;

        public ViewHolder(CampaignWinnerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        CampaignWinnerListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.campaign_winner_list_item, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignWinnerListAdapter.ViewHolder holder, int position) {

        try {
            // position indexes the list passed to the constructor, which is held by reference.
            CampaignsResponseModel.WinnerEmpsDtl data = winnerEmpsDtlList.get(position);

            // Each label and value pair is set in both branches, because a recycled row may still
            // carry the previous winner's visibility.
            if (data.name != null) {
                holder.binding.nameLabel.setVisibility(View.VISIBLE);
                holder.binding.tvName.setVisibility(View.VISIBLE);
                holder.binding.tvName.setText(data.name);
            } else {
                holder.binding.nameLabel.setVisibility(View.GONE);
                holder.binding.tvName.setVisibility(View.GONE);
            }


            if (data.mobile != null) {
                holder.binding.mobileLabel.setVisibility(View.VISIBLE);
                holder.binding.tvMobile.setVisibility(View.VISIBLE);
                holder.binding.tvMobile.setText(data.mobile);
            } else {
                holder.binding.mobileLabel.setVisibility(View.GONE);
                holder.binding.tvMobile.setVisibility(View.GONE);
            }


            if (data.site != null) {
                holder.binding.siteNameLabel.setVisibility(View.VISIBLE);
                holder.binding.tvSiteName.setVisibility(View.VISIBLE);
                holder.binding.tvSiteName.setText(data.site);
            } else {
                holder.binding.siteNameLabel.setVisibility(View.GONE);
                holder.binding.tvSiteName.setVisibility(View.GONE);
            }


            // Clearing the row's previous load stops it landing here and, through onLoadCleared,
            // puts the default photo back.
            Glide.with(context).clear(holder.profileTarget);
            // When image is null, no load starts and profileTarget keeps the target that was just
            // cleared.
            if (data.image != null) {

                holder.profileTarget = Glide.with(context)
                        .asBitmap()
                        .load(data.image)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Glide calls this on the main thread once the bitmap is ready,
                                // and it replaces whatever profilePic was showing.
                                holder.binding.profilePic.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                holder.binding.profilePic.setImageResource(R.drawable.ic_baseline_account_circle_24);
                            }
                        });
            }


        } catch (Exception e) {
            // Any failure while binding is logged, and the row keeps whatever was set before the
            // failure.
            IxretecLogger.e("CampaignWinnerListAdapter", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return winnerEmpsDtlList == null ? 0 : winnerEmpsDtlList.size();
    }

}
