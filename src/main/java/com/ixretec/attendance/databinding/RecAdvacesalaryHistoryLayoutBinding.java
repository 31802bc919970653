/*
 * Exposes the views of one row layout as final fields and offers static factories that either
 * inflate the layout or wrap an already-inflated view. The overloads without a component forward
 * to the deprecated ones, passing the default component, and those hand the layout id to the
 * library. The concrete subclass finds the views and feeds them to the constructor.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of rec_advacesalary_history_layout, one advance-salary withdrawal row.
 * Each field is the view with the matching id and is set once in the constructor.
 */
public abstract class RecAdvacesalaryHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransaction;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected RecAdvacesalaryHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBackground, TextView tvAccount, TextView tvAmount, TextView tvDate,
      TextView tvStatus, TextView tvTransaction) {
    // The parent stores the root and component before the view fields are assigned. The subclass
    // passes 0 for _localFieldCount because the layout declares no variables to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBackground = llBackground;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTransaction = tvTransaction;
  }

  @NonNull
  public static RecAdvacesalaryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params to the inflated root and does
    // not receive the row as a child.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecAdvacesalaryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RecAdvacesalaryHistoryLayoutBinding>inflateInternal(inflater, R.layout.rec_advacesalary_history_layout, parent, attachToParent, component);
  }

  @NonNull
  public static RecAdvacesalaryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecAdvacesalaryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params written on the XML root cannot be generated, so the row's
    // size attributes are not applied until it is added to a container.
    return ViewDataBinding.<RecAdvacesalaryHistoryLayoutBinding>inflateInternal(inflater, R.layout.rec_advacesalary_history_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from rec_advacesalary_history_layout.
   */
  public static RecAdvacesalaryHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecAdvacesalaryHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout, since the binding class is chosen
    // by the layout id passed here.
    return (RecAdvacesalaryHistoryLayoutBinding)bind(component, view, R.layout.rec_advacesalary_history_layout);
  }
}
