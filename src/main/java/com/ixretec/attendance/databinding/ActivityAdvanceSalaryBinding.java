/*
 * Exposes the views of the activity_advance_salary layout as final fields and keeps the
 * AdvanceSalaryViewModel the layout is bound to. Callers get an instance through the static
 * inflate or bind factories. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout id. The overloads without a component pass DataBindingUtil's default component. The
 * view model is stored here, but attaching it and rebinding the views is left to a subclass
 * through the abstract setViewModel.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.advancesalary.AdvanceSalaryViewModel;

public abstract class ActivityAdvanceSalaryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final LinearLayout llTxtTerms;

  @NonNull
  public final TableRow tabHistory;

  @NonNull
  public final TableRow tabProceed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxtBal;

  @NonNull
  public final WebView tvTxtTerms;

  @NonNull
  public final TextView tvexit;

  @Bindable
  protected AdvanceSalaryViewModel mViewModel;

  /**
   * Every view reference is fixed here and never reassigned. _localFieldCount tells
   * ViewDataBinding how many observable fields this binding may watch.
   */
  protected ActivityAdvanceSalaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, CheckBox checkTerms, LinearLayout llTxtTerms,
      TableRow tabHistory, TableRow tabProceed, Toolbar toolbar, TextView toolbarTitle,
      TextView tvTitle, TextView tvTxtBal, WebView tvTxtTerms, TextView tvexit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.checkTerms = checkTerms;
    this.llTxtTerms = llTxtTerms;
    this.tabHistory = tabHistory;
    this.tabProceed = tabProceed;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvTitle = tvTitle;
    this.tvTxtBal = tvTxtBal;
    this.tvTxtTerms = tvTxtTerms;
    this.tvexit = tvexit;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AdvanceSalaryViewModel viewModel);

  @Nullable
  public AdvanceSalaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdvanceSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached and no parent
    // layout params are applied.
    return ViewDataBinding.<ActivityAdvanceSalaryBinding>inflateInternal(inflater, R.layout.activity_advance_salary, null, false, component);
  }

  @NonNull
  public static ActivityAdvanceSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads; root and attachToRoot are handed to the inflater
    // unchanged.
    return ViewDataBinding.<ActivityAdvanceSalaryBinding>inflateInternal(inflater, R.layout.activity_advance_salary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvanceSalaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceSalaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_advance_salary layout.
    return (ActivityAdvanceSalaryBinding)bind(component, view, R.layout.activity_advance_salary);
  }
}
