/*
 * Declares typed view fields and a bindable viewModel for the activity_esi_ghi_card layout, plus
 * static methods that inflate that layout or attach to a view already inflated from it. Each
 * method returns a concrete subclass that resolves the views and implements setViewModel. The view
 * fields are final, set once in the constructor, and never change afterwards.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel;

public abstract class ActivityEsiGhiCardBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarlayout;
    @NonNull
    public final ImageView btnback;
    @NonNull
    public final CardView cardEsi;
    @NonNull
    public final CardView cardGhi;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvEsiEmpName;
    @NonNull
    public final TextView tvEsiName;
    @NonNull
    public final TextView tvEsiNo;
    @NonNull
    public final TextView tvGhiEmpName;
    @NonNull
    public final TextView tvGhiName;
    @NonNull
    public final TextView tvGhiNo;
    @NonNull
    public final TextView tvNoCard;
    /**
     * Holds the current EmpEsiViewModel. It is written by the subclass's setViewModel and read by
     * getViewModel, and it stays null until a model is set.
     */
    @Bindable
    protected EmpEsiViewModel mViewModel;

    /**
     * Parameters are positional and each is stored into the final field of the same name, so a
     * subclass must supply the views in exactly this order.
     */
    protected ActivityEsiGhiCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarlayout, ImageView btnback, CardView cardEsi, CardView cardGhi, Toolbar toolbar,
        TextView toolbarTitle, TextView tvEsiEmpName, TextView tvEsiName, TextView tvEsiNo, TextView tvGhiEmpName,
        TextView tvGhiName, TextView tvGhiNo, TextView tvNoCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.btnback = btnback;
        this.cardEsi = cardEsi;
        this.cardGhi = cardGhi;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvEsiEmpName = tvEsiEmpName;
        this.tvEsiName = tvEsiName;
        this.tvEsiNo = tvEsiNo;
        this.tvGhiEmpName = tvGhiEmpName;
        this.tvGhiName = tvGhiName;
        this.tvGhiNo = tvGhiNo;
        this.tvNoCard = tvNoCard;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted and
     * unbinds the model.
     */
    public abstract void setViewModel(@Nullable EmpEsiViewModel viewModel);

    @Nullable
    public EmpEsiViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEsiGhiCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root decides layout parameters; the new view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    @Deprecated
    public static ActivityEsiGhiCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The data binding runtime inflates R.layout.activity_esi_ghi_card and returns the binding
        // for it, cast to this type.
        return ViewDataBinding.<ActivityEsiGhiCardBinding>inflateInternal(inflater, R.layout.activity_esi_ghi_card, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEsiGhiCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEsiGhiCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEsiGhiCardBinding>inflateInternal(inflater, R.layout.activity_esi_ghi_card, null, false, component);
    }
    /**
     * Uses the default binding component, which is null unless one was set through
     * DataBindingUtil.
     */
    public static ActivityEsiGhiCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEsiGhiCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding to build, so the view is expected to come
        // from activity_esi_ghi_card.
        return (ActivityEsiGhiCardBinding)bind(component, view, R.layout.activity_esi_ghi_card);
    }
}
