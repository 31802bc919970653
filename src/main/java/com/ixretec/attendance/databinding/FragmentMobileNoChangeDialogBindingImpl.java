/*
 * Concrete binding for the mobile-number change dialog layout. mapBindings fills a 12-slot array
 * using the id table, and the private constructor casts each slot and hands it to the parent in
 * field order. With no expressions or variables, invalidateAll and executeBindings only set and
 * clear a dirty flag.
 */
package com.ixretec.attendance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.attendance.R;

public class FragmentMobileNoChangeDialogBindingImpl extends FragmentMobileNoChangeDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids mapped to slots 1 to 11. Slot 0 is not listed and holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlMobileLogin, 1);
        sViewsWithIds.put(R.id.llMobileLogin, 2);
        sViewsWithIds.put(R.id.header_login, 3);
        sViewsWithIds.put(R.id.etEnterMobile, 4);
        sViewsWithIds.put(R.id.tvMobileLogin, 5);
        sViewsWithIds.put(R.id.rlOTPLogin, 6);
        sViewsWithIds.put(R.id.llOTPLogin, 7);
        sViewsWithIds.put(R.id.header_otp, 8);
        sViewsWithIds.put(R.id.etEnterOTP, 9);
        sViewsWithIds.put(R.id.tvOtpMessage, 10);
        sViewsWithIds.put(R.id.tvOTPLogin, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMobileNoChangeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = root slot 0 plus the 11 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the table; for example, etEnterMobile comes from bindings[4] because
     * R.id.etEnterMobile maps to 4.
     */
    private FragmentMobileNoChangeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The root in slot 0 is a ConstraintLayout. It has its plain tag cleared and this binding
        // stored on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the binding is reported as pending until the first scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
