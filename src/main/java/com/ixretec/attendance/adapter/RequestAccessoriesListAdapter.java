/*
 * Binds each accessory request into a card. Stored codes for the requested item and the status
 * become display labels through two reference lists, and the id, date, description and remark are
 * filled with a leading space. Rows whose status matches the delivered constant also show the
 * user's confirmation, coloured by answer, and an optional remark. A proof image is loaded
 * asynchronously into a per-holder Glide target, and taps on the image or on the Yes/No buttons
 * report the row position to the confirmation listener. Any exception while binding is logged, and
 * the row stays partly filled.
 */
package com.ixretec.attendance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.AccessoriesConfirmAdapterClickListener;
import com.ixretec.attendance.databinding.RequestAccessoriesItemBinding;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.RequestAccessoriesListResponseModel;

import java.util.List;

public class RequestAccessoriesListAdapter extends RecyclerView.Adapter<RequestAccessoriesListAdapter.ViewHolder> {

    private Context context;
    private List<RequestAccessoriesListResponseModel.data> requestList;
    /**
     * Reference entries whose value is matched against each request's request_item code; the
     * matching refKey is shown as the item label.
     */
    private List<ReferenceMasterVO> accessoriesList;
    /**
     * The same lookup for the status code. The constructor receives this list as
     * referenceMasterVO.
     */
    private List<ReferenceMasterVO> requestStatusList;
    private AccessoriesConfirmAdapterClickListener confirmAdapterClickListener;

    public RequestAccessoriesListAdapter(Context context,
                                         List<RequestAccessoriesListResponseModel.data> requestList,
                                         List<ReferenceMasterVO> accessoriesList,
                                         List<ReferenceMasterVO> referenceMasterVO,
                                         AccessoriesConfirmAdapterClickListener confirmAdapterClickListener) {
        this.context = context;
        this.requestList = requestList;
        this.accessoriesList = accessoriesList;
        this.requestStatusList = referenceMasterVO;
        this.confirmAdapterClickListener = confirmAdapterClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RequestAccessoriesItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.request_accessories_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            RequestAccessoriesListResponseModel.data data = requestList.get(position);

            // When the item list is null or empty, the item text view is not written at all.
            if (accessoriesList != null && !accessoriesList.isEmpty()) {
                // Convert reference master value to label
                String requestItem = "";
                // The loop does not stop at a match. If two entries share the value "3", the
                // refKey of the later one is shown, and with no match the label is empty.
                for (ReferenceMasterVO vo : accessoriesList) {
                    if(vo.getValue().equals(data.request_item)){
                        requestItem = vo.getRefKey();
                    }
                }
                holder.binding.tvRequestItem.setText(requestItem);

            }

            // Each value is prefixed with a space. A null field prints as " null" through string
            // concatenation.
            holder.binding.tvRequestId.setText(" " + data.request_id);

            if (requestStatusList != null && !requestStatusList.isEmpty()) {
                // Convert reference master value to label
                String status = "";
                for (ReferenceMasterVO vo : requestStatusList) {
                    if(vo.getValue().equals(data.status)){
                        status=vo.getRefKey();
                    }
                }
                holder.binding.tvStatus.setText(" "+status);
            }

            holder.binding.tvDate.setText(" " + data.created_date);
            holder.binding.tvDescription.setText(" " + data.request_description);
            holder.binding.tvReqRemark.setText(" " + data.request_remark);

            // The confirmation label and value are shown only when the status equals the delivered
            // constant exactly. Every other status hides them together with the remark.
            String user_confirmation = data.user_confirmation;
            if(data.status.equals(Constant.ACCESSORIES_STATUS_DLV)){
                holder.binding.confirmationStatus.setVisibility(View.VISIBLE);
                holder.binding.tvConfirmationStatus.setVisibility(View.VISIBLE);

                // Null means the user has not answered yet. Any value other than null, "Y" or "N"
                // changes neither the colour nor the text, so both keep what the view last held.
                if (user_confirmation == null) {
                    holder.binding.tvConfirmationStatus.setTextColor(ContextCompat.getColor(context,R.color.orange));
                    holder.binding.tvConfirmationStatus.setText(" "+Constant.STATUS_PENDING2);
                }else if(user_confirmation.equals("Y")){
                    holder.binding.tvConfirmationStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
                    holder.binding.tvConfirmationStatus.setText(" "+Constant.SUCCESS);
                }else if(user_confirmation.equals("N")){
                    holder.binding.tvConfirmationStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                    holder.binding.tvConfirmationStatus.setText(" "+Constant.NOT_RECEIVED);
                }

                // The remark and its caption are shown or hidden together, based only on whether
                // confirmation_remark is null, so an empty remark is still shown.
                if (data.confirmation_remark != null) {
                    holder.binding.tvRemarks.setText(" " + data.confirmation_remark);
                    holder.binding.tvRemarks.setVisibility(View.VISIBLE);
                    holder.binding.remarks.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvRemarks.setVisibility(View.GONE);
                    holder.binding.remarks.setVisibility(View.GONE);
                }
            } else {
                holder.binding.confirmationStatus.setVisibility(View.GONE);
                holder.binding.tvConfirmationStatus.setVisibility(View.GONE);
                holder.binding.tvRemarks.setVisibility(View.GONE);
                holder.binding.remarks.setVisibility(View.GONE);
            }


            // Glide loads the bitmap asynchronously, so the preview becomes visible only when the
            // image arrives. Any earlier load for this row is cleared and the preview is hidden first.
            if (holder.previewTarget != null) {
                Glide.with(context).clear(holder.previewTarget);
                holder.previewTarget = null;
            }
            holder.binding.ivPreview.setImageDrawable(null);
            holder.binding.ivPreview.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(data.proof_image)) {
                // The holder keeps the returned target so the next bind of this holder can clear
                // it. When the bitmap arrives, the callback reveals the preview and sets the
                // image.
                holder.previewTarget = Glide.with(context).asBitmap().load(data.proof_image).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.binding.ivPreview.setVisibility(View.VISIBLE);
                        holder.binding.ivPreview.setImageBitmap(resource);
                    }

                    // Nothing is released here, because the preview drawable is reset at the start
                    // of every bind.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            // The listener is attached even when no image loads. The preview then stays GONE and
            // cannot be tapped.
            holder.binding.ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmAdapterClickListener.onImageClick(position);
                }
            });

            // This check ignores case, unlike the check above. The Yes/No bar is hidden only once
            // the user answered "Y", so a null or "N" answer keeps it offered. For other statuses
            // it is hidden.
            if(data.status.equalsIgnoreCase(Constant.ACCESSORIES_STATUS_DLV)) {
                //Confirmation View
                if(data.user_confirmation!=null && data.user_confirmation.equals("Y")){
                    holder.binding.llConfirmation.setVisibility(View.GONE);
                }else{
                    holder.binding.llConfirmation.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.llConfirmation.setVisibility(View.GONE);
            }

            // Both buttons report only the bound position, not the request data.
            holder.binding.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAdapterClickListener.onNoClick(position);
                }
            });

            holder.binding.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAdapterClickListener.onYesClick(position);
                }
            });

        } catch (Exception e) {
            // Errors are logged under the tag "Campaigns Adapter". Fields set before the failure
            // keep their new values, and the rest keep what the recycled view held.
            IxretecLogger.e("Campaigns Adapter", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null request list gives zero rows.
        return requestList == null ? 0 : requestList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RequestAccessoriesItemBinding binding;
        /**
         * Glide target for the proof image loading or shown in this holder, or null when no load
         * was started.
         */
        private CustomTarget<Bitmap> previewTarget;

        public ViewHolder(RequestAccessoriesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
