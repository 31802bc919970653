/*
 * Implements the withdrawal-history binding. It maps the layout's views into eight slots, tracks
 * pending changes in a two-bit mask and attaches a single click listener that routes the back
 * button to AdvanceSalaryViewModel.backOnPressed. setViewModel and invalidateAll set a bit and
 * request a rebind. executeBindings then reads and clears the mask under the lock and reattaches
 * the listener if either bit was set. The listener object is made once and reused, pointed each
 * time at whichever view model is current.
 */
package com.ixretec.attendance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivityAdvanceSalaryWithDrawHistoryBindingImpl extends ActivityAdvanceSalaryWithDrawHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds places slots 2 to 7 by id, while slot 1 (the back
        // button) and slot 0 (the root) are taken by index in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.swapeRefresh, 5);
        sViewsWithIds.put(R.id.rec_emp_latter_history, 6);
        sViewsWithIds.put(R.id.tv_noData, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelBackOnPressedAndroidViewViewOnClickListener;

    public ActivityAdvanceSalaryWithDrawHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold indexes 0 to 7, the top index being the one mapped for tv_noData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdvanceSalaryWithDrawHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the back button and the root, the two views taken by index
        // rather than by id.
        this.btnback.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so the listener is reapplied.
                mDirtyFlags = 0x2L;
        }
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
        // 2 is the view model variable id
        if (2 == variableId) {
            setViewModel((com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel) variable);
        }
        else {
            // Any variable id other than the view model's is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit; notifyPropertyChanged then tells observers of
            // this binding that id 2 changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The listener changes on the next executeBindings pass, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Setting the flags to 0 inside the lock means a change made while this pass runs starts a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelBackOnPressedAndroidViewViewOnClickListener = null;

        // Example: setViewModel(null) after a bind leaves the flags at 0x1, and 0x1 & 0x3 = 1. The
        // null check below is then skipped, and the back button's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::backOnPressed
                    OnClickListenerImpl viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue = mViewModelBackOnPressedAndroidViewViewOnClickListener;
                    if (viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue == null) {
                        viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue = new OnClickListenerImpl();
                        mViewModelBackOnPressedAndroidViewViewOnClickListener = viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue;
                    }
                    // viewModel is non-null here, so setValue hands back the cached listener
                    // itself.
                    viewModelBackOnPressedAndroidViewViewOnClickListener = viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnback.setOnClickListener(viewModelBackOnPressedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click and the clicked view to backOnPressed of the stored view model. Because
     * setValue returns null for a null model, no listener holding null is ever put on the button.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value;
        public OnClickListenerImpl setValue(com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
