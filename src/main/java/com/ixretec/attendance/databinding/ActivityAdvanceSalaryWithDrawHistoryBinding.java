/*
 * Exposes the views of the activity_advance_salary_with_draw_history layout (toolbar, back button,
 * a RecyclerView inside a SwipeRefreshLayout and a text view) as final fields. It also keeps a
 * bound AdvanceSalaryViewModel, the same view model type the advance salary binding uses. Callers
 * get instances through the static inflate and bind factories, each ending in ViewDataBinding with
 * this layout id. The overloads without a component supply DataBindingUtil's default. How a new
 * view model reaches the views is left to a subclass through setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel;

public abstract class ActivityAdvanceSalaryWithDrawHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final RecyclerView recEmpLatterHistory;

  @NonNull
  public final SwipeRefreshLayout swapeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNoData;

  /**
   * May be null; set by the subclass and returned unchanged by getViewModel.
   */
  @Bindable
  protected AdvanceSalaryViewModel mViewModel;

  /**
   * The seven view references are assigned once. _localFieldCount is handed to ViewDataBinding as
   * the number of observable fields it may track.
   */
  protected ActivityAdvanceSalaryWithDrawHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarlayout, ImageView btnback,
      RecyclerView recEmpLatterHistory, SwipeRefreshLayout swapeRefresh, Toolbar toolbar,
      TextView toolbarTitle, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.recEmpLatterHistory = recEmpLatterHistory;
    this.swapeRefresh = swapeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNoData = tvNoData;
  }

  /**
   * Implementations must record the model and request a rebind, so that the back button listener
   * follows the new model.
   */
  public abstract void setViewModel(@Nullable AdvanceSalaryViewModel viewModel);

  @Nullable
  public AdvanceSalaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent with attach false, so the returned root has no parent and no
    // parent layout params are applied.
    return ViewDataBinding.<ActivityAdvanceSalaryWithDrawHistoryBinding>inflateInternal(inflater, R.layout.activity_advance_salary_with_draw_history, null, false, component);
  }

  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged, with the same layout id as the other
    // overloads.
    return ViewDataBinding.<ActivityAdvanceSalaryWithDrawHistoryBinding>inflateInternal(inflater, R.layout.activity_advance_salary_with_draw_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryWithDrawHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (ActivityAdvanceSalaryWithDrawHistoryBinding)bind(component, view, R.layout.activity_advance_salary_with_draw_history);
  }
}
