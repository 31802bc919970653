/*
 * Fills the activity_esi_ghi_card binding: it locates the toolbar, two cards with their name,
 * employee-name and number text views, and binds the back button's click to
 * EmpEsiViewModel.backOnPressed. Construction maps the view tree into a fourteen-slot array,
 * passes the typed views to the parent and runs invalidateAll to trigger the first rebind.
 * setViewModel and invalidateAll record bits in mDirtyFlags and request a rebind; executeBindings
 * consumes them under the object lock. No text view is written here, so their contents come only
 * from code using the public fields.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivityEsiGhiCardBindingImpl extends ActivityEsiGhiCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 through 13. Slot 0 (root) and slot 1 (back button) are absent here;
        // they are found by view tag, and the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.cardEsi, 5);
        sViewsWithIds.put(R.id.tv_esi_Name, 6);
        sViewsWithIds.put(R.id.tv_esi_EmpName, 7);
        sViewsWithIds.put(R.id.tv_esi_No, 8);
        sViewsWithIds.put(R.id.cardGhi, 9);
        sViewsWithIds.put(R.id.tv_ghi_Name, 10);
        sViewsWithIds.put(R.id.tv_ghi_EmpName, 11);
        sViewsWithIds.put(R.id.tv_ghi_No, 12);
        sViewsWithIds.put(R.id.tv_noCard, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelBackOnPressedAndroidViewViewOnClickListener;

    public ActivityEsiGhiCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is one more than the highest slot, 13. Adding a view to the table means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEsiGhiCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. tvEsiEmpName takes slot 7
        // and tvEsiName slot 6, and the GHI pair likewise takes 11 and 10. Reordering either list
        // would swap those views silently, since all four are TextViews.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.btnback.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the refresh-all bit. The assignment overwrites a pending 0x1, which
                // executeBindings treats the same way.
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
            // Bit 0x1 marks a changed view model; the OR keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the viewModel variable, the same id setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the field count 0 given to the parent, so
        // field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelBackOnPressedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::backOnPressed
                    if (mViewModelBackOnPressedAndroidViewViewOnClickListener == null) {
                        mViewModelBackOnPressedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelBackOnPressedAndroidViewViewOnClickListener = mViewModelBackOnPressedAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        // After setViewModel(null), 0x1 & 0x3 is nonzero while the listener local is still null,
        // so the back button loses its listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnback.setOnClickListener(viewModelBackOnPressedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel value;
        public OnClickListenerImpl setValue(com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null model, so a listener it attaches
            // always has one to call.
            this.value.backOnPressed(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
