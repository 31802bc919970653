/*
 * Concrete binding for the salary slip list layout: it finds the nine views once, passes them to
 * the parent's fields, and keeps one click handler, the back button, in sync with the view model.
 * Changes are recorded as bits in mDirtyFlags; setViewModel and invalidateAll set bits and request
 * a rebind, and executeBindings takes and clears the bits under a lock before installing or
 * removing the listener.
 */
package com.ixretec.attendance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivitySalarySlipListBindingImpl extends ActivitySalarySlipListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root and btnback, are missing from this id table because they are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.con_titles, 5);
        sViewsWithIds.put(R.id.tv_tMonths, 6);
        sViewsWithIds.put(R.id.recSalarySlipList, 7);
        sViewsWithIds.put(R.id.tv_noData, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelBackOnPressedAndroidViewViewOnClickListener;

    public ActivitySalarySlipListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySalarySlipListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; the 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the lookup tags on btnback and the root, leaving getTag() null for other code.
        this.btnback.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // The first pass runs with a null model, so btnback starts with no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means rebind everything; after construction the flags are exactly
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the property id that setViewModel notifies; any other id is rejected with false.
        if (2 == variableId) {
            setViewModel((com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidate-all: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen together under the lock, so a change made during the pass sets
        // a new bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelBackOnPressedAndroidViewViewOnClickListener = null;

        // Either bit (mask 0x3) rebuilds the listener, for example flags 0x1 after setViewModel.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local stays null, so btnback's listener is removed below.
                if (viewModel != null) {
                    // read viewModel::backOnPressed
                    viewModelBackOnPressedAndroidViewViewOnClickListener = ((mViewModelBackOnPressedAndroidViewViewOnClickListener == null) ? (mViewModelBackOnPressedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelBackOnPressedAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here clears any listener installed by an earlier pass.
            this.btnback.setOnClickListener(viewModelBackOnPressedAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel value;
        public OnClickListenerImpl setValue(com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener gets installed; otherwise returns the
            // cached instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to backOnPressed unchanged.
            value.backOnPressed(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
