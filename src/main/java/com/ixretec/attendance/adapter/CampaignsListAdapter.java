/*
 * Shows one card per campaign in a RecyclerView. onCreateViewHolder inflates the campaigns_item
 * data-binding layout. onBindViewHolder fills that layout from the CampaignData at the bound
 * position: it sets the text fields, picks the winner overlay and confirmation views from the
 * user_data flags, shows or hides the remark views, and loads the banner through Glide into a
 * target kept on the holder. A tap on the card reports the bound position to the
 * AdapterItemClickListener. Any exception during binding is logged, and the row keeps whatever was
 * set before the failure.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.AdapterItemClickListener;
import com.ixretec.attendance.databinding.CampaignsItemBinding;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.CampaignsResponseModel;

import java.util.List;

public class CampaignsListAdapter extends RecyclerView.Adapter<CampaignsListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the shown rows follow the caller's list and the notify calls made on
     * this adapter; a null list gives zero items.
     */
    private List<CampaignsResponseModel.CampaignData> campaignDataList;
    private AdapterItemClickListener itemsClickListener;

    public CampaignsListAdapter(Context context, List<CampaignsResponseModel.CampaignData> list, AdapterItemClickListener adapterItemClickListener) {
        this.context = context;
        this.campaignDataList = list;
        this.itemsClickListener = adapterItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout parameters resolve.
        CampaignsItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.campaigns_item,
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null user_data makes the next field reads throw NullPointerException, which the catch
        // below logs; the remark and banner steps are then skipped for this row.
        try {
            holder.binding.titleTextView.setText(campaignDataList.get(position).campaign_name);
            holder.binding.startDateTextView.setText(" " + campaignDataList.get(position).campaign_start_date);
            holder.binding.endDateTextView.setText(" " + campaignDataList.get(position).campaign_end_date);
            holder.binding.campaignStatusTextView.setText(" " + campaignDataList.get(position).campaign_status);

            // Both flags are strings compared against "Y" and "N"; either may be null.
            String confirmed = campaignDataList.get(position).user_data.is_confirmed;
            String winners = campaignDataList.get(position).user_data.is_winners;

            // A null is_winners, or any value other than "N" or "Y", changes none of the overlay
            // or confirmation views in this bind.
            if(winners != null) {
                // "N" means the user did not win, so the overlay and the confirmation label and
                // value are all hidden.
                if (winners.equals("N")) {
                    holder.binding.ivOverlay.setVisibility(View.GONE);
                    holder.binding.confirmationStatus.setVisibility(View.GONE);
                    holder.binding.confirmationStatusTextView.setVisibility(View.GONE);
                } else if (winners.equals("Y")) {
                    holder.binding.confirmationStatus.setVisibility(View.VISIBLE);
                    holder.binding.confirmationStatusTextView.setVisibility(View.VISIBLE);
                    // The null test must come first so that the equals calls below never run on
                    // null. For example, is_winners "Y" with is_confirmed null gives the overlay
                    // and an orange pending text.
                    if (confirmed == null) {
                        // winner, confirmation still pending
                        holder.binding.ivOverlay.setVisibility(View.VISIBLE);
                            holder.binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            holder.binding.confirmationStatusTextView.setText(" " + Constant.STATUS_PENDING2);
                    } else if (confirmed.equalsIgnoreCase("N")) {
                        // confirmed = N
                        holder.binding.ivOverlay.setVisibility(View.VISIBLE);
                            // equalsIgnoreCase also matches a lower-case "n", so that value takes
                            // the red not-received branch as well.
                            holder.binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                            holder.binding.confirmationStatusTextView.setText(" " + Constant.NOT_RECEIVED);

                    } else if (confirmed.equals("Y") || confirmed.equals("N"))
                    {
                        // is_confirmed = Y OR N
                        holder.binding.ivOverlay.setVisibility(View.VISIBLE);
                            // This branch runs only for an exact "Y" here; a value such as "y"
                            // matches no branch, and the status text keeps what it had before.
                            holder.binding.confirmationStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.green));
                            holder.binding.confirmationStatusTextView.setText(" " + Constant.SUCCESS);
                    }
                }
            }

            // show remarks if applicable
                if (campaignDataList.get(position).user_data.remark != null) {
                    // Remark views are made visible here. A null remark hides them.
                    holder.binding.remarksTextView.setText(" " + campaignDataList.get(position).user_data.remark);
                    holder.binding.remarks.setVisibility(View.VISIBLE);
                    holder.binding.remarksTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.remarks.setVisibility(View.GONE);
                    holder.binding.remarksTextView.setVisibility(View.GONE);
                }
//get Image
            RequestOptions requestOptions = new RequestOptions();
            // The same account icon serves as both placeholder and error image, so a failed or
            // missing banner_url looks the same as a load still in progress.
            requestOptions.placeholder(R.drawable.ic_baseline_account_circle_24);
            requestOptions.error(R.drawable.ic_baseline_account_circle_24);

            // The bitmap is set by hand in onResourceReady. onLoadCleared drops the old bitmap and
            // shows the placeholder.
            Glide.with(context).clear(holder.bannerTarget);
            // into returns the target, and the holder keeps it. The next bind of this holder then
            // clears it first, so a slow load started for an earlier position cannot later
            // overwrite this row's image.
            holder.bannerTarget = Glide.with(context).asBitmap().load(campaignDataList.get(position).banner_url).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    holder.binding.imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    holder.binding.imageView.setImageDrawable(placeholder);
                }

            });
            holder.binding.mainCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter of this bind, so the listener gets the index
                    // the row had when it was last bound.
                    itemsClickListener.OnItemClick(position);
                }
            });
        } catch (Exception e) {
            IxretecLogger.e("Campaigns Adapter", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.campaignDataList == null ? 0 : this.campaignDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CampaignsItemBinding binding;
        /**
         * Null until the holder's first bind; after that it always refers to the target from the
         * latest bind.
         */
        private CustomTarget<Bitmap> bannerTarget;

        public ViewHolder(CampaignsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
