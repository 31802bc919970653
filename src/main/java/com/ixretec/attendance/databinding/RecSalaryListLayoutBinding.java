package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of rec_salary_list_layout, one salary-slip list card. Each field is
 * the view with the matching id and is set once in the constructor.
 */
public abstract class RecSalaryListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardClick;

  @NonNull
  public final TextView custDesig;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView tvMonths;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected RecSalaryListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardClick, TextView custDesig, TextView custName, TextView tvMonths) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardClick = cardClick;
    this.custDesig = custDesig;
    this.custName = custName;
    this.tvMonths = tvMonths;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static RecSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RecSalaryListLayoutBinding>inflateInternal(inflater, R.layout.rec_salary_list_layout, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static RecSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecSalaryListLayoutBinding>inflateInternal(inflater, R.layout.rec_salary_list_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from rec_salary_list_layout.
   */
  public static RecSalaryListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecSalaryListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecSalaryListLayoutBinding)bind(component, view, R.layout.rec_salary_list_layout);
  }
}
