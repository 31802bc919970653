/*
 * Declares the typed view holder for the salary slip list screen: final fields for the views with
 * ids in activity_salary_slip_list, plus a bindable slot for a SalarySlipListViewModel. Instances
 * come from the static inflate and bind factories, which default the binding component and then
 * all use this one layout id. A concrete subclass supplies the views to the protected constructor
 * and implements setViewModel.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.salarysliplist.SalarySlipListViewModel;

/**
 * Abstract because the rebinding logic and the setViewModel body live in the subclass.
 */
public abstract class ActivitySalarySlipListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * The only view the subclass gives a click listener; it is tied to the view model's
   * backOnPressed.
   */
  @NonNull
  public final ImageView btnback;

  @NonNull
  public final RelativeLayout conTitles;

  /**
   * The binding sets no adapter here, so screen code must attach one.
   */
  @NonNull
  public final RecyclerView recSalarySlipList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Nothing in the binding changes this view's visibility or text.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTMonths;

  @Bindable
  protected SalarySlipListViewModel mViewModel;

  /**
   * Views are assigned by position, so the subclass must pass them in exactly this order.
   */
  protected ActivitySalarySlipListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarlayout, ImageView btnback,
      RelativeLayout conTitles, RecyclerView recSalarySlipList, Toolbar toolbar,
      TextView toolbarTitle, TextView tvNoData, TextView tvTMonths) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.conTitles = conTitles;
    this.recSalarySlipList = recSalarySlipList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNoData = tvNoData;
    this.tvTMonths = tvTMonths;
  }

  /**
   * Null is accepted and clears the back click listener on the next rebind.
   */
  public abstract void setViewModel(@Nullable SalarySlipListViewModel viewModel);

  /**
   * Null until setViewModel has been called with a model.
   */
  @Nullable
  public SalarySlipListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySalarySlipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating activity_salary_slip_list and returning its
    // binding cast to this type.
    return ViewDataBinding.<ActivitySalarySlipListBinding>inflateInternal(inflater, R.layout.activity_salary_slip_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySalarySlipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view comes back detached with no parent layout parameters applied.
    return ViewDataBinding.<ActivitySalarySlipListBinding>inflateInternal(inflater, R.layout.activity_salary_slip_list, null, false, component);
  }

  @NonNull
  public static ActivitySalarySlipListBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_salary_slip_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class, so a root view from another layout does not yield
    // this binding.
    return (ActivitySalarySlipListBinding)bind(component, view, R.layout.activity_salary_slip_list);
  }
}
