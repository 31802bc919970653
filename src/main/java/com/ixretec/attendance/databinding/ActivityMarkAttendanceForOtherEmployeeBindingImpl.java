/*
 * Maps the 44 views that have ids in one layout into the typed fields of the parent binding, plus
 * its root. The static table gives each view id a slot; the public constructor walks the inflated
 * root once through mapBindings to fill a 45-slot array. The private constructor then casts each
 * slot to its view type and passes it to the superclass. Construction ends with invalidateAll,
 * which sets the single dirty bit and requests a rebind; executeBindings only clears that bit,
 * because no variables exist to write.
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
public class ActivityMarkAttendanceForOtherEmployeeBindingImpl extends ActivityMarkAttendanceForOtherEmployeeBinding  {

    /**
     * Null tells mapBindings that no other layouts are included in this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read by mapBindings: when it meets a view whose id is a key here, it stores that view at the
     * mapped slot of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1..44 in layout order; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay unique and below the array size. Adding an id needs a new slot, a larger
        // size in the public constructor and a matching cast in the private one.
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnback, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.view_strip, 6);
        sViewsWithIds.put(R.id.cvStaff, 7);
        sViewsWithIds.put(R.id.ivUser, 8);
        sViewsWithIds.put(R.id.tvName, 9);
        sViewsWithIds.put(R.id.tvsetUsername, 10);
        sViewsWithIds.put(R.id.ivEmpCode, 11);
        sViewsWithIds.put(R.id.tvempcode, 12);
        sViewsWithIds.put(R.id.tvsetEmpcode, 13);
        sViewsWithIds.put(R.id.ivMobile, 14);
        sViewsWithIds.put(R.id.tvmobile, 15);
        sViewsWithIds.put(R.id.tvsetMobile, 16);
        sViewsWithIds.put(R.id.ivSupervisor, 17);
        sViewsWithIds.put(R.id.tvSupervisor, 18);
        sViewsWithIds.put(R.id.tvsetSupervisor, 19);
        sViewsWithIds.put(R.id.ivallocatedsite, 20);
        sViewsWithIds.put(R.id.tvallocatedSite, 21);
        sViewsWithIds.put(R.id.tvsetallocatedSite, 22);
        sViewsWithIds.put(R.id.ivallocatedshift, 23);
        sViewsWithIds.put(R.id.tvallocatedShift, 24);
        sViewsWithIds.put(R.id.tvsetallocatedShift, 25);
        sViewsWithIds.put(R.id.ivSite, 26);
        sViewsWithIds.put(R.id.tvSite, 27);
        sViewsWithIds.put(R.id.tvSetSite, 28);
        sViewsWithIds.put(R.id.tvSiteH, 29);
        sViewsWithIds.put(R.id.tvsetSiteH, 30);
        sViewsWithIds.put(R.id.checkLocation, 31);
        sViewsWithIds.put(R.id.ivShift, 32);
        sViewsWithIds.put(R.id.tvShift, 33);
        // Each slot must hold the type it is cast to below. For example, slot 34 is cast to
        // AppCompatSpinner, so any other view type at this id throws ClassCastException during
        // construction.
        sViewsWithIds.put(R.id.spin_Shift, 34);
        sViewsWithIds.put(R.id.tvShifttime, 35);
        sViewsWithIds.put(R.id.tvEnter, 36);
        sViewsWithIds.put(R.id.tventry, 37);
        sViewsWithIds.put(R.id.tvExit, 38);
        sViewsWithIds.put(R.id.tvexit, 39);
        sViewsWithIds.put(R.id.prev, 40);
        sViewsWithIds.put(R.id.tvIntime, 41);
        sViewsWithIds.put(R.id.tvOuttime, 42);
        sViewsWithIds.put(R.id.tvTotaltime, 43);
        sViewsWithIds.put(R.id.next, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Takes an already inflated root; all views are collected into slots before the private
     * constructor sees them.
     */
    public ActivityMarkAttendanceForOtherEmployeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 = root slot 0 plus slots 1..44. It must exceed the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 passed on matches onFieldChange, which observes nothing.
     */
    private ActivityMarkAttendanceForOtherEmployeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TableRow) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root, so the layout's root element must be a RelativeLayout or this cast
        // fails.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, so the view's tag is
        // no longer in use.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so this replaces the initial all-ones value with just
                // the one bit.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: both the initial all-ones value and 0x1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so a clear and a set of the
        // flag never interleave.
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
