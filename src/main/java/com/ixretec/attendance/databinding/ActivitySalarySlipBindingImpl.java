/*
 * Concrete binding for the salary slip layout: it finds every view once, hands the views to the
 * parent's fields, and keeps the view model's back and download click handlers in sync. A static
 * id table tells mapBindings which array slot each view with an id lands in, while slots 0 to 2
 * hold the root and the two tagged views. Changes are recorded as bits in mDirtyFlags:
 * setViewModel and invalidateAll set bits and request a rebind, and executeBindings later takes
 * and clears those bits under the same lock, then installs or removes the listeners. No other
 * view's content is driven by this class.
 */
package com.ixretec.attendance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivitySalarySlipBindingImpl extends ActivitySalarySlipBinding {

    /**
     * Null because the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0, 1 and 2 are missing
        // because the root, btnback and tvDownload are located by their binding tags instead of by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.sp_Lang, 6);
        sViewsWithIds.put(R.id.ll_empCode, 7);
        sViewsWithIds.put(R.id.tv_emp_Code, 8);
        sViewsWithIds.put(R.id.emp_Code, 9);
        sViewsWithIds.put(R.id.tv_emp_Name, 10);
        sViewsWithIds.put(R.id.emp_Name, 11);
        sViewsWithIds.put(R.id.ll_EmpUan, 12);
        sViewsWithIds.put(R.id.tv_emp_Uan, 13);
        sViewsWithIds.put(R.id.emp_Uan, 14);
        sViewsWithIds.put(R.id.ll_EmpEsi, 15);
        sViewsWithIds.put(R.id.tv_emp_Esi, 16);
        sViewsWithIds.put(R.id.emp_Esi, 17);
        sViewsWithIds.put(R.id.ll_EmpBankDetails, 18);
        sViewsWithIds.put(R.id.tv_emp_BankDetails, 19);
        sViewsWithIds.put(R.id.emp_BankDetails, 20);
        sViewsWithIds.put(R.id.tv_cmp_Name, 21);
        sViewsWithIds.put(R.id.cmp_Name, 22);
        sViewsWithIds.put(R.id.tv_cmp_Address, 23);
        sViewsWithIds.put(R.id.cmp_Address, 24);
        sViewsWithIds.put(R.id.tv_cmp_Designation, 25);
        sViewsWithIds.put(R.id.cmp_Designation, 26);
        sViewsWithIds.put(R.id.recsevenData, 27);
        sViewsWithIds.put(R.id.tv_plus, 28);
        sViewsWithIds.put(R.id.ll_Earning, 29);
        sViewsWithIds.put(R.id.rec_Earnings, 30);
        sViewsWithIds.put(R.id.tv_minus, 31);
        sViewsWithIds.put(R.id.rec_Ded, 32);
        sViewsWithIds.put(R.id.tv_grossPay, 33);
        sViewsWithIds.put(R.id.tv_GrossAmont, 34);
        sViewsWithIds.put(R.id.tv_dedPay, 35);
        sViewsWithIds.put(R.id.tv_DedAmount, 36);
        sViewsWithIds.put(R.id.tv_netPay, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelBackPressedAndroidViewViewOnClickListener;
    /**
     * Cached like the back listener, and for the same reason.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelDownloadPressedAndroidViewViewOnClickListener;

    /**
     * 38 is the size of the bindings array, one slot for each index from 0 to 37 used above.
     */
    public ActivitySalarySlipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type declared in the layout, or construction fails with a
     * ClassCastException; the 0 tells the parent that no observable fields are tracked.
     */
    private ActivitySalarySlipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.Spinner) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tags that let mapBindings find these views, so getTag() returns null for
        // other code.
        this.btnback.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDownload.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on the same view returns
        // this instance.
        setRootTag(root);
        // Schedules a first pass before any view model is set; with mViewModel still null, that
        // pass sets both click listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means rebind everything; the plain assignment replaces the initial
                // all-ones value, so right after construction the flags are exactly 0x2 and 0x2 &
                // 0x3 is nonzero.
                mDirtyFlags = 0x2L;
        }
        // Defers executeBindings rather than running it now, so several changes made in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setViewModel or invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same property id that setViewModel notifies; any other id changes nothing and
        // yields false.
        if (2 == variableId) {
            setViewModel((com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the rebind it schedules then removes both click listeners.
     */
    public void setViewModel(@Nullable com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit: if the flags are 0x2 when this runs, they
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that property 2 changed,
        // before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setViewModel call during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners are built from the same model even if it is replaced while
        // this pass runs.
        com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelBackPressedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelDownloadPressedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits: a new view model (0x1) or a full invalidation (0x2) each
        // rebuild the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, so the block below removes any
                // listeners set earlier.
                if (viewModel != null) {
                    // read viewModel::backPressed
                    viewModelBackPressedAndroidViewViewOnClickListener = ((mViewModelBackPressedAndroidViewViewOnClickListener == null) ? (mViewModelBackPressedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelBackPressedAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::downloadPressed
                    viewModelDownloadPressedAndroidViewViewOnClickListener = ((mViewModelDownloadPressedAndroidViewViewOnClickListener == null) ? (mViewModelDownloadPressedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelDownloadPressedAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        // Applying is kept apart from reading; setOnClickListener(null) is how a null model clears
        // a listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnback.setOnClickListener(viewModelBackPressedAndroidViewViewOnClickListener);
            this.tvDownload.setOnClickListener(viewModelDownloadPressedAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; set only through setValue.
         */
        private com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener; otherwise it returns
         * this same cached instance.
         */
        public OnClickListenerImpl setValue(com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to backPressed unchanged.
            value.backPressed(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to downloadPressed.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel value;
        public OnClickListenerImpl1 setValue(com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel value) {
            // Null in, null out, exactly as in OnClickListenerImpl.setValue.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to downloadPressed unchanged.
            value.downloadPressed(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
