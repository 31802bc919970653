/*
 * Binds a layout whose root is a RelativeLayout to an EmpEsiViewModel, and the only link it makes
 * is the back button's click to that model's backOnPressed. The constructor maps the view tree
 * into a nine-slot array, hands the typed views to the parent, then calls invalidateAll so a first
 * binding pass runs. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and reattaches the
 * listener. A single OnClickListenerImpl is kept and reused, pointed at whichever model is
 * current.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivityEmpLetterBindingImpl extends ActivityEmpLetterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 (root) and 1 (back button) do not
        // appear here; they are filled from the views' tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.ll_titles, 5);
        sViewsWithIds.put(R.id.tv_tMonths, 6);
        sViewsWithIds.put(R.id.rec_emp_latter, 7);
        sViewsWithIds.put(R.id.tv_noCard, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelBackOnPressedAndroidViewViewOnClickListener;

    public ActivityEmpLetterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 must exceed the highest slot used, 8, or mapping a view into slot 8
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEmpLetterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.btnback.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. Plain assignment drops any pending 0x1, which
                // is harmless because executeBindings tests both bits with the same 0x3 mask.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setViewModel racing with this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelBackOnPressedAndroidViewViewOnClickListener = null;

        // 0x3 covers 0x1 (new view model) and 0x2 (invalidateAll). For example, the constructor
        // leaves 0x2, and 0x2 & 0x3 = 2, so the listener step runs even before any model exists.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::backOnPressed
                    if (mViewModelBackOnPressedAndroidViewViewOnClickListener == null) {
                        mViewModelBackOnPressedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelBackOnPressedAndroidViewViewOnClickListener = mViewModelBackOnPressedAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model the local is still null here, so the back button's listener
            // is cleared rather than left pointing at an old model.
            this.btnback.setOnClickListener(viewModelBackOnPressedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel value;
        public OnClickListenerImpl setValue(com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backOnPressed(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
