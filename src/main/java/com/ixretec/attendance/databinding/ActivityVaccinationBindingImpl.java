/*
 * Concrete binding for the vaccination form that finds its views and tracks one dirty flag. The
 * public constructor runs mapBindings over the inflated tree, which uses sViewsWithIds to place
 * each view with an id in a 24-slot array and puts the tagged root in slot 0. The private
 * constructor then casts each slot to the type the parent constructor expects and ends with
 * invalidateAll. That call sets the flag and requests a rebind, and the later executeBindings only
 * clears the flag, since the layout has no variables or expressions.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.attendance.R;

/**
 * The layout has no variables. This class hands out the views with ids and keeps a single dirty
 * flag. Slot 0 is the root RelativeLayout, kept privately as mboundView0.
 */
public class ActivityVaccinationBindingImpl extends ActivityVaccinationBinding  {

    /**
     * Null because the layout contains no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1..23 in layout order; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are what the private constructor indexes, so changing one here requires
        // matching the casts there.
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnback, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.tvSave, 5);
        sViewsWithIds.put(R.id.rdregistered, 6);
        sViewsWithIds.put(R.id.rdscheduled, 7);
        sViewsWithIds.put(R.id.rdcompleted, 8);
        sViewsWithIds.put(R.id.tvfrstscheduleddate, 9);
        sViewsWithIds.put(R.id.ll1stdosecompletelayout, 10);
        sViewsWithIds.put(R.id.tvfrstcompletionddate, 11);
        sViewsWithIds.put(R.id.tvcity, 12);
        sViewsWithIds.put(R.id.tvattachment, 13);
        sViewsWithIds.put(R.id.attachmentname, 14);
        sViewsWithIds.put(R.id.ll2nddoselayout, 15);
        sViewsWithIds.put(R.id.rdscheduled2nddose, 16);
        sViewsWithIds.put(R.id.rdcompleted2nddose, 17);
        sViewsWithIds.put(R.id.tv2ndscheduleddate, 18);
        sViewsWithIds.put(R.id.ll2nddosecompletelayout, 19);
        sViewsWithIds.put(R.id.tv2ndcompletionddate, 20);
        sViewsWithIds.put(R.id.tv2nddosecity, 21);
        sViewsWithIds.put(R.id.tv2nddoseattachment, 22);
        // Highest slot is 23, which is why the array is sized 24.
        sViewsWithIds.put(R.id.attachmentname2nddose, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Runs mapBindings first, so all views are located before any field is assigned.
     */
    public ActivityVaccinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 = root slot 0 plus slots 1..23. It must exceed the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or construction throws
     * ClassCastException.
     */
    private ActivityVaccinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // The root is expected to be a RelativeLayout; another root type would fail this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind or getBinding on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because flag 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to run the pending bindings on a later frame instead of
        // immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; the initial all-ones value and 0x1 both do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every variable id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locks on the same monitor as invalidateAll, so a concurrent invalidate cannot be lost
        // between reading and clearing the flag.
        synchronized(this) {
            // No view values are written. Clearing the flag makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
