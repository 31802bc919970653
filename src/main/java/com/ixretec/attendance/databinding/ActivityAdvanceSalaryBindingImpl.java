/*
 * Implements the advance-salary binding. It maps the layout's views into a 13-slot array and keeps
 * a two-bit mask of pending changes. Four click listeners route the back button, the terms
 * checkbox and two table rows to methods of AdvanceSalaryViewModel. setViewModel and invalidateAll
 * each set a bit and request a rebind. executeBindings then reads and clears the mask under the
 * lock and reapplies every listener if either bit was set. Listener objects are created once and
 * reused, each time pointed at the current view model.
 */
package com.ixretec.attendance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public class ActivityAdvanceSalaryBindingImpl extends ActivityAdvanceSalaryBinding {

    /**
     * No included layouts are registered, so mapBindings works on this view tree alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 12 of the bindings array. Slots 1 to 4 hold the clickable
        // views, which the constructor takes by index without an id entry, and slot 0 is the root
        // RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_txt_terms, 9);
        sViewsWithIds.put(R.id.tv_txt_terms, 10);
        sViewsWithIds.put(R.id.tv_txt_bal, 11);
        sViewsWithIds.put(R.id.tvexit, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelBackOnPressedAndroidViewViewOnClickListener;
    /**
     * These listener caches start null. Each is created on the first bind with a non-null view
     * model and reused on every later bind.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnCheckedPressedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnWithDrawPressedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener;

    public ActivityAdvanceSalaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12, the highest index used in sViewsWithIds. mapBindings
        // fills the array by walking the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAdvanceSalaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle. Each slot is cast to the view type the base
        // constructor expects.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TableRow) bindings[4]
            , (android.widget.TableRow) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.webkit.WebView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared only on the root and the four clickable views, the views taken by index
        // rather than by id.
        this.btnback.setTag(null);
        this.checkTerms.setTag(null);
        // Slot 0 is the layout root; it is kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabHistory.setTag(null);
        this.tabProceed.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings pass. Until a view model is set, that pass leaves
        // all four listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 test in executeBindings. Assigning instead of OR-ing
                // drops bit 0 and the initial all-ones value. That is harmless because both bits
                // lead to the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work queued. The lock pairs with the
            // writers in setViewModel and invalidateAll.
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
            // Any other id returns false, so a caller setting variables generically learns that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks the view model as changed; OR keeps bit 1 if an invalidateAll is still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that the bindable view model,
        // id 2, changed.
        notifyPropertyChanged(2);
        // The listeners are not touched here; they change only when the scheduled executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setViewModel arriving during this pass sets
        // a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnCheckedPressedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelBackOnPressedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnWithDrawPressedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listeners
        // are rebuilt. After setViewModel alone they are 0x1, giving 1, so either bit causes the
        // full work.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the four locals stay null, so the views below lose their
                // listeners.
                if (viewModel != null) {
                    // read viewModel::backOnPressed
                    OnClickListenerImpl viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue = mViewModelBackOnPressedAndroidViewViewOnClickListener;
                    // The cached listener is built only once; later passes just point it at the
                    // current view model.
                    if (viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue == null) {
                        viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue = new OnClickListenerImpl();
                        mViewModelBackOnPressedAndroidViewViewOnClickListener = viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue;
                    }
                    // setValue returns the listener itself here, because viewModel is non-null on
                    // this path.
                    viewModelBackOnPressedAndroidViewViewOnClickListener = viewModelBackOnPressedAndroidViewViewOnClickListenerOldValue.setValue(viewModel);
                    // read viewModel::onCheckedPressed
                    OnClickListenerImpl1 viewModelOnCheckedPressedAndroidViewViewOnClickListenerOldValue = mViewModelOnCheckedPressedAndroidViewViewOnClickListener;
                    if (viewModelOnCheckedPressedAndroidViewViewOnClickListenerOldValue == null) {
                        viewModelOnCheckedPressedAndroidViewViewOnClickListenerOldValue = new OnClickListenerImpl1();
                        mViewModelOnCheckedPressedAndroidViewViewOnClickListener = viewModelOnCheckedPressedAndroidViewViewOnClickListenerOldValue;
                    }
                    viewModelOnCheckedPressedAndroidViewViewOnClickListener = viewModelOnCheckedPressedAndroidViewViewOnClickListenerOldValue.setValue(viewModel);
                    // read viewModel::onWithDrawPressed
                    OnClickListenerImpl2 viewModelOnWithDrawPressedAndroidViewViewOnClickListenerOldValue = mViewModelOnWithDrawPressedAndroidViewViewOnClickListener;
                    if (viewModelOnWithDrawPressedAndroidViewViewOnClickListenerOldValue == null) {
                        viewModelOnWithDrawPressedAndroidViewViewOnClickListenerOldValue = new OnClickListenerImpl2();
                        mViewModelOnWithDrawPressedAndroidViewViewOnClickListener = viewModelOnWithDrawPressedAndroidViewViewOnClickListenerOldValue;
                    }
                    viewModelOnWithDrawPressedAndroidViewViewOnClickListener = viewModelOnWithDrawPressedAndroidViewViewOnClickListenerOldValue.setValue(viewModel);
                    // read viewModel::onWithDrawHistoryPressed
                    OnClickListenerImpl3 viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListenerOldValue = mViewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener;
                    if (viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListenerOldValue == null) {
                        viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListenerOldValue = new OnClickListenerImpl3();
                        mViewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener = viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListenerOldValue;
                    }
                    viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener = viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListenerOldValue.setValue(viewModel);
                }
        }
        // Listeners are set even when null, which removes any earlier one. Note the crossing:
        // tabHistory gets the history handler and tabProceed the withdraw handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnback.setOnClickListener(viewModelBackOnPressedAndroidViewViewOnClickListener);
            this.checkTerms.setOnClickListener(viewModelOnCheckedPressedAndroidViewViewOnClickListener);
            this.tabHistory.setOnClickListener(viewModelOnWithDrawHistoryPressedAndroidViewViewOnClickListener);
            this.tabProceed.setOnClickListener(viewModelOnWithDrawPressedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click, together with the clicked view, to backOnPressed on the last model given
     * to setValue. setValue returns null for a null model, so the view gets no listener rather
     * than one that would call through null.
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
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onCheckedPressed; executeBindings
     * attaches it to checkTerms.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value;
        public OnClickListenerImpl1 setValue(com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCheckedPressed(arg0); 
        }
    }
    /**
     * Forwards clicks to onWithDrawPressed; executeBindings attaches it to tabProceed.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value;
        public OnClickListenerImpl2 setValue(com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onWithDrawPressed(arg0); 
        }
    }
    /**
     * Forwards clicks to onWithDrawHistoryPressed; executeBindings attaches it to tabHistory.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value;
        public OnClickListenerImpl3 setValue(com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onWithDrawHistoryPressed(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
