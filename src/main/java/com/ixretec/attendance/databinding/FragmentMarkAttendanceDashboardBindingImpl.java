/*
 * Concrete binding for the mark-attendance dashboard layout. A static table maps each view id to a
 * slot, and mapBindings fills a 41-slot array from the inflated tree. The private constructor then
 * casts each slot to its widget type and passes it to the parent constructor. The layout binds no
 * expressions, so the dirty-flag cycle only records that a first pass is due: the constructor
 * calls invalidateAll, which sets bit 0 and schedules a rebind, and executeBindings clears the
 * flags without touching any view.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.attendance.R;

public class FragmentMarkAttendanceDashboardBindingImpl extends FragmentMarkAttendanceDashboardBinding  {

    /**
     * Null because this layout includes no bound sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The 40 entries use slots 1 to 40; slot
     * 0 is never listed because it is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.view_strip, 2);
        sViewsWithIds.put(R.id.cvStaff, 3);
        sViewsWithIds.put(R.id.ivUser, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvsetUsername, 6);
        sViewsWithIds.put(R.id.ivEmpCode, 7);
        sViewsWithIds.put(R.id.tvempcode, 8);
        sViewsWithIds.put(R.id.tvsetEmpcode, 9);
        sViewsWithIds.put(R.id.ivMobile, 10);
        sViewsWithIds.put(R.id.tvmobile, 11);
        sViewsWithIds.put(R.id.tvsetMobile, 12);
        sViewsWithIds.put(R.id.ivallocatedsite, 13);
        sViewsWithIds.put(R.id.tvallocatedSite, 14);
        sViewsWithIds.put(R.id.tvsetallocatedSite, 15);
        sViewsWithIds.put(R.id.ivSite, 16);
        sViewsWithIds.put(R.id.tvSite, 17);
        sViewsWithIds.put(R.id.spin_Site, 18);
        sViewsWithIds.put(R.id.tvSiteH, 19);
        sViewsWithIds.put(R.id.tvsetSiteH, 20);
        sViewsWithIds.put(R.id.checkLocation, 21);
        sViewsWithIds.put(R.id.ivShift, 22);
        sViewsWithIds.put(R.id.tvShift, 23);
        sViewsWithIds.put(R.id.spin_Shift, 24);
        sViewsWithIds.put(R.id.tvShifttime, 25);
        sViewsWithIds.put(R.id.btApplyWeeklyOff, 26);
        sViewsWithIds.put(R.id.tvEnter, 27);
        sViewsWithIds.put(R.id.tventry, 28);
        sViewsWithIds.put(R.id.vaccinestatus, 29);
        sViewsWithIds.put(R.id.tvIntime, 30);
        sViewsWithIds.put(R.id.tvOuttime, 31);
        sViewsWithIds.put(R.id.tvTotaltime, 32);
        sViewsWithIds.put(R.id.prev, 33);
        sViewsWithIds.put(R.id.next, 34);
        sViewsWithIds.put(R.id.tvExit, 35);
        sViewsWithIds.put(R.id.tvexit, 36);
        sViewsWithIds.put(R.id.cardAdvanceSalary, 37);
        sViewsWithIds.put(R.id.ll_salaryBanner, 38);
        sViewsWithIds.put(R.id.cardAdvanceSalaryFatakPay, 39);
        sViewsWithIds.put(R.id.btnSOS, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 41 is the array size: slot 0 for the root plus the 40 listed ids. It must stay larger than
     * the highest slot in the table.
     */
    public FragmentMarkAttendanceDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot that the table assigns to that view. For example, the first
     * argument, bindings[26], is btApplyWeeklyOff because R.id.btApplyWeeklyOff maps to 26. A
     * wrong index would cast the wrong view and fail with ClassCastException, or silently wire a
     * same-typed view.
     */
    private FragmentMarkAttendanceDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.Button) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[24]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
            , (android.widget.TableRow) bindings[27]
            , (android.widget.TableRow) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[2]
            );
        // Slot 0 holds the layout root, a RelativeLayout, which has no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root that mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Leaves one pending flag so that hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same lock in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later binding pass rather than running executeBindings immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
