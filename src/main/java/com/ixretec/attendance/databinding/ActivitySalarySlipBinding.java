/*
 * Declares the typed view holder for the salary slip screen: one final field per view with an id
 * in the activity_salary_slip layout, plus a bindable slot for a SalarySlipViewModel. Callers get
 * an instance from the static inflate or bind factories, never from the constructor. Every
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, so each path ends in inflateInternal or ViewDataBinding.bind with the same
 * layout id. A concrete subclass finds the views, passes them to the protected constructor, and
 * implements setViewModel to rewire click handling.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.ixretec.attendance.activity.salaryslip.SalarySlipViewModel;

/**
 * Abstract because setViewModel and the rebinding logic live in the subclass; this type only
 * exposes the views and the factories.
 */
public abstract class ActivitySalarySlipBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * One of only two views whose click listener the subclass sets; it is tied to the view model's
   * backPressed.
   */
  @NonNull
  public final ImageView btnback;

  @NonNull
  public final TextView cmpAddress;

  @NonNull
  public final TextView cmpDesignation;

  @NonNull
  public final TextView cmpName;

  @NonNull
  public final TextView empBankDetails;

  @NonNull
  public final TextView empCode;

  @NonNull
  public final TextView empEsi;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView empUan;

  @NonNull
  public final LinearLayout llEarning;

  @NonNull
  public final LinearLayout llEmpBankDetails;

  @NonNull
  public final LinearLayout llEmpCode;

  @NonNull
  public final LinearLayout llEmpEsi;

  @NonNull
  public final LinearLayout llEmpUan;

  /**
   * None of the three RecyclerViews gets an adapter or layout manager from the binding, so screen
   * code must supply them.
   */
  @NonNull
  public final RecyclerView recDed;

  @NonNull
  public final RecyclerView recEarnings;

  @NonNull
  public final RecyclerView recsevenData;

  /**
   * The binding attaches no adapter or selection listener to this Spinner.
   */
  @NonNull
  public final Spinner spLang;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCmpAddress;

  @NonNull
  public final TextView tvCmpDesignation;

  @NonNull
  public final TextView tvCmpName;

  @NonNull
  public final TextView tvDedAmount;

  @NonNull
  public final TextView tvDedPay;

  /**
   * Declared as an ImageView despite its prefix; the subclass ties its clicks to the view model's
   * downloadPressed.
   */
  @NonNull
  public final ImageView tvDownload;

  @NonNull
  public final TextView tvEmpBankDetails;

  @NonNull
  public final TextView tvEmpCode;

  @NonNull
  public final TextView tvEmpEsi;

  @NonNull
  public final TextView tvEmpName;

  @NonNull
  public final TextView tvEmpUan;

  @NonNull
  public final TextView tvGrossAmont;

  @NonNull
  public final TextView tvGrossPay;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvNetPay;

  @NonNull
  public final TextView tvPlus;

  @Bindable
  protected SalarySlipViewModel mViewModel;

  /**
   * The view arguments must arrive in exactly this parameter order, because each one is assigned
   * to the field of the same position; swapping two same-typed arguments would silently put views
   * in the wrong fields.
   */
  protected ActivitySalarySlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, TextView cmpAddress, TextView cmpDesignation,
      TextView cmpName, TextView empBankDetails, TextView empCode, TextView empEsi,
      TextView empName, TextView empUan, LinearLayout llEarning, LinearLayout llEmpBankDetails,
      LinearLayout llEmpCode, LinearLayout llEmpEsi, LinearLayout llEmpUan, RecyclerView recDed,
      RecyclerView recEarnings, RecyclerView recsevenData, Spinner spLang, Toolbar toolbar,
      TextView toolbarTitle, TextView tvCmpAddress, TextView tvCmpDesignation, TextView tvCmpName,
      TextView tvDedAmount, TextView tvDedPay, ImageView tvDownload, TextView tvEmpBankDetails,
      TextView tvEmpCode, TextView tvEmpEsi, TextView tvEmpName, TextView tvEmpUan,
      TextView tvGrossAmont, TextView tvGrossPay, TextView tvMinus, TextView tvNetPay,
      TextView tvPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.cmpAddress = cmpAddress;
    this.cmpDesignation = cmpDesignation;
    this.cmpName = cmpName;
    this.empBankDetails = empBankDetails;
    this.empCode = empCode;
    this.empEsi = empEsi;
    this.empName = empName;
    this.empUan = empUan;
    this.llEarning = llEarning;
    this.llEmpBankDetails = llEmpBankDetails;
    this.llEmpCode = llEmpCode;
    this.llEmpEsi = llEmpEsi;
    this.llEmpUan = llEmpUan;
    this.recDed = recDed;
    this.recEarnings = recEarnings;
    this.recsevenData = recsevenData;
    this.spLang = spLang;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCmpAddress = tvCmpAddress;
    this.tvCmpDesignation = tvCmpDesignation;
    this.tvCmpName = tvCmpName;
    this.tvDedAmount = tvDedAmount;
    this.tvDedPay = tvDedPay;
    this.tvDownload = tvDownload;
    this.tvEmpBankDetails = tvEmpBankDetails;
    this.tvEmpCode = tvEmpCode;
    this.tvEmpEsi = tvEmpEsi;
    this.tvEmpName = tvEmpName;
    this.tvEmpUan = tvEmpUan;
    this.tvGrossAmont = tvGrossAmont;
    this.tvGrossPay = tvGrossPay;
    this.tvMinus = tvMinus;
    this.tvNetPay = tvNetPay;
    this.tvPlus = tvPlus;
  }

  /**
   * The subclass accepts null here, and a null model removes the back and download click listeners
   * on the next rebind.
   */
  public abstract void setViewModel(@Nullable SalarySlipViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, and returns null again after
   * setViewModel(null).
   */
  @Nullable
  public SalarySlipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates activity_salary_slip and returns
    // the binding built for it, cast to this type.
    return ViewDataBinding.<ActivitySalarySlipBinding>inflateInternal(inflater, R.layout.activity_salary_slip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned root view is detached, which suits passing it to
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout parameters are applied to the
    // inflated view.
    return ViewDataBinding.<ActivitySalarySlipBinding>inflateInternal(inflater, R.layout.activity_salary_slip, null, false, component);
  }

  @NonNull
  public static ActivitySalarySlipBinding bind(@NonNull View view) {
    // For a view that is already inflated; it must be the root of an activity_salary_slip layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalarySlipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so passing a root view from a different
    // layout does not yield this binding.
    return (ActivitySalarySlipBinding)bind(component, view, R.layout.activity_salary_slip);
  }
}
