/*
 * Concrete binding for the campaign details layout. Its constructor has mapBindings walk the view
 * tree and fill a 35-slot array: one slot for each of the 34 ids in the static table, plus slot 0
 * for the root. It then casts each slot into the base constructor, and the root becomes the public
 * main field. The layout has no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty bit, and no view is written during a
 * pass.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivityCampaignDetailsBindingImpl extends ActivityCampaignDetailsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot number; no id maps to 0, which is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnback, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.banner_image, 5);
        sViewsWithIds.put(R.id.bannerOverlay, 6);
        sViewsWithIds.put(R.id.mainCardView, 7);
        sViewsWithIds.put(R.id.llTitle, 8);
        sViewsWithIds.put(R.id.titleTextView, 9);
        sViewsWithIds.put(R.id.mainDetails, 10);
        sViewsWithIds.put(R.id.clRight, 11);
        sViewsWithIds.put(R.id.proofImageView, 12);
        sViewsWithIds.put(R.id.clLeft, 13);
        sViewsWithIds.put(R.id.startDate, 14);
        sViewsWithIds.put(R.id.startDateTextView, 15);
        sViewsWithIds.put(R.id.endDate, 16);
        sViewsWithIds.put(R.id.endDateTextView, 17);
        sViewsWithIds.put(R.id.llCampStatus, 18);
        sViewsWithIds.put(R.id.campaignStatus, 19);
        sViewsWithIds.put(R.id.campaignStatusTextView, 20);
        sViewsWithIds.put(R.id.llConfrmStatus, 21);
        sViewsWithIds.put(R.id.confirmationStatus, 22);
        sViewsWithIds.put(R.id.confirmationStatusTextView, 23);
        sViewsWithIds.put(R.id.llDescription, 24);
        sViewsWithIds.put(R.id.desciption, 25);
        sViewsWithIds.put(R.id.desciptionTextView, 26);
        sViewsWithIds.put(R.id.llRemark, 27);
        sViewsWithIds.put(R.id.remarks, 28);
        sViewsWithIds.put(R.id.remarksTextView, 29);
        sViewsWithIds.put(R.id.llConfirmation, 30);
        sViewsWithIds.put(R.id.cnfMsgTextView, 31);
        sViewsWithIds.put(R.id.noButton, 32);
        sViewsWithIds.put(R.id.yesButton, 33);
        sViewsWithIds.put(R.id.tvWinnerList, 34);
    }

    public ActivityCampaignDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 equals the highest slot in the table, 34, plus one. Adding a view with an id means
        // adding a table entry and raising this count together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityCampaignDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // bannerImage is second and takes bindings[5], the slot given to R.id.banner_image. main
        // takes bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the root view's tag; setRootTag then stores this binding on the root, so later
        // lookups on that view find it.
        this.main.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so the value is ignored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
