/*
 * Gives typed access to the ten views with ids in the employee-search layout: three EditText
 * inputs, a search TextView and the results RecyclerView among them. It creates a binding by
 * inflating the layout or by binding an existing tree. Every factory overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_search_employee_for_attendance, and the implementation class fills these
 * fields from slots collected out of the layout.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

/**
 * Typed holder for the views of activity_search_employee_for_attendance, the employee search that
 * precedes marking another employee's attendance. Each field is the view with the matching id and
 * is set once in the constructor.
 */
public abstract class ActivitySearchEmployeeForAttendanceBinding extends ViewDataBinding {
  /**
   * Filled from slot 1. Slots 1 to 4 hold the app bar, toolbar, back button and title in layout
   * order, which differs from the order of these fields.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  /**
   * Filled from slot 10, the last id in the layout.
   */
  @NonNull
  public final RecyclerView rvSearchedEmployeeList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from the view with id toolbar_title, slot 4.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Slot 6. The three inputs sit in slots 6, 7 and 8 as tvEmpCode, tvName and tvMobileNo, so the
   * argument list takes them in a different order than the layout.
   */
  @NonNull
  public final EditText tvEmpCode;

  @NonNull
  public final EditText tvMobileNo;

  /**
   * Declared as an EditText, like tvEmpCode and tvMobileNo, while tvSearch and tvSiteName are
   * plain TextViews.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvSearch;

  /**
   * Slot 5, placed just before the inputs in the layout.
   */
  @NonNull
  public final TextView tvSiteName;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected ActivitySearchEmployeeForAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, RecyclerView rvSearchedEmployeeList,
      Toolbar toolbar, TextView toolbarTitle, EditText tvEmpCode, EditText tvMobileNo,
      EditText tvName, TextView tvSearch, TextView tvSiteName) {
    // Java requires the super call first. The implementation passes 0 for _localFieldCount because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.rvSearchedEmployeeList = rvSearchedEmployeeList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpCode = tvEmpCode;
    this.tvMobileNo = tvMobileNo;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
    this.tvSiteName = tvSiteName;
  }

  @NonNull
  public static ActivitySearchEmployeeForAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent true, the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchEmployeeForAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchEmployeeForAttendanceBinding>inflateInternal(inflater, R.layout.activity_search_employee_for_attendance, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySearchEmployeeForAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchEmployeeForAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root is returned detached.
    return ViewDataBinding.<ActivitySearchEmployeeForAttendanceBinding>inflateInternal(inflater, R.layout.activity_search_employee_for_attendance, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_search_employee_for_attendance.
   */
  public static ActivitySearchEmployeeForAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchEmployeeForAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivitySearchEmployeeForAttendanceBinding)bind(component, view, R.layout.activity_search_employee_for_attendance);
  }
}
