/*
 * Holds typed, non-null references to each id-bearing view of the
 * fragment_mark_attendance_dashboard layout, so fragment code reaches widgets through fields
 * instead of looking them up by id. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * FragmentMarkAttendanceDashboardBindingImpl finds each view and passes it to the protected
 * constructor, which assigns every final field once. The layout declares no variables or observed
 * fields, so nothing is bound into these views after construction.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public abstract class FragmentMarkAttendanceDashboardBinding extends ViewDataBinding {
  /**
   * Taken from slot 26 of the subclass's bindings array, the slot that R.id.btApplyWeeklyOff is
   * mapped to.
   */
  @NonNull
  public final Button btApplyWeeklyOff;

  @NonNull
  public final ImageView btnSOS;

  @NonNull
  public final CardView cardAdvanceSalary;

  @NonNull
  public final CardView cardAdvanceSalaryFatakPay;

  @NonNull
  public final Button checkLocation;

  /**
   * Taken from slot 3. It is the card that groups the staff rows whose icons and texts follow.
   */
  @NonNull
  public final CardView cvStaff;

  @NonNull
  public final ImageView ivEmpCode;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivShift;

  @NonNull
  public final ImageView ivSite;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivallocatedsite;

  /**
   * Mapped from R.id.ll_salaryBanner (slot 38). It is the only LinearLayout among these fields.
   */
  @NonNull
  public final LinearLayout llSalaryBanner;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ScrollView scrollView;

  /**
   * spinShift comes from R.id.spin_Shift (slot 24) and spinSite from R.id.spin_Site (slot 18).
   */
  @NonNull
  public final AppCompatSpinner spinShift;

  @NonNull
  public final AppCompatSpinner spinSite;

  /**
   * tvEnter and tvExit are TableRow containers (slots 27 and 35). The TextViews tventry and tvexit
   * (slots 28 and 36) differ from them only in letter case.
   */
  @NonNull
  public final TableRow tvEnter;

  @NonNull
  public final TableRow tvExit;

  @NonNull
  public final TextView tvIntime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOuttime;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvShifttime;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvSiteH;

  @NonNull
  public final TextView tvTotaltime;

  @NonNull
  public final TextView tvallocatedSite;

  @NonNull
  public final TextView tvempcode;

  @NonNull
  public final TextView tventry;

  @NonNull
  public final TextView tvexit;

  @NonNull
  public final TextView tvmobile;

  @NonNull
  public final TextView tvsetEmpcode;

  @NonNull
  public final TextView tvsetMobile;

  @NonNull
  public final TextView tvsetSiteH;

  @NonNull
  public final TextView tvsetUsername;

  @NonNull
  public final TextView tvsetallocatedSite;

  @NonNull
  public final ImageView vaccinestatus;

  /**
   * A plain View taken from R.id.view_strip (slot 2), so only View methods are available on it.
   */
  @NonNull
  public final View viewStrip;

  /**
   * Parameters are positional and come in the same order as the fields. A caller that swaps two
   * arguments of the same type still compiles but wires the wrong views, so the subclass's
   * argument list must follow this order.
   */
  protected FragmentMarkAttendanceDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btApplyWeeklyOff, ImageView btnSOS, CardView cardAdvanceSalary,
      CardView cardAdvanceSalaryFatakPay, Button checkLocation, CardView cvStaff,
      ImageView ivEmpCode, ImageView ivMobile, ImageView ivShift, ImageView ivSite, ImageView ivUser,
      ImageView ivallocatedsite, LinearLayout llSalaryBanner, ImageView next, ImageView prev,
      ScrollView scrollView, AppCompatSpinner spinShift, AppCompatSpinner spinSite, TableRow tvEnter,
      TableRow tvExit, TextView tvIntime, TextView tvName, TextView tvOuttime, TextView tvShift,
      TextView tvShifttime, TextView tvSite, TextView tvSiteH, TextView tvTotaltime,
      TextView tvallocatedSite, TextView tvempcode, TextView tventry, TextView tvexit,
      TextView tvmobile, TextView tvsetEmpcode, TextView tvsetMobile, TextView tvsetSiteH,
      TextView tvsetUsername, TextView tvsetallocatedSite, ImageView vaccinestatus, View viewStrip) {
    // The subclass passes 0 for _localFieldCount because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyWeeklyOff = btApplyWeeklyOff;
    this.btnSOS = btnSOS;
    this.cardAdvanceSalary = cardAdvanceSalary;
    this.cardAdvanceSalaryFatakPay = cardAdvanceSalaryFatakPay;
    this.checkLocation = checkLocation;
    this.cvStaff = cvStaff;
    this.ivEmpCode = ivEmpCode;
    this.ivMobile = ivMobile;
    this.ivShift = ivShift;
    this.ivSite = ivSite;
    this.ivUser = ivUser;
    this.ivallocatedsite = ivallocatedsite;
    this.llSalaryBanner = llSalaryBanner;
    this.next = next;
    this.prev = prev;
    this.scrollView = scrollView;
    this.spinShift = spinShift;
    this.spinSite = spinSite;
    this.tvEnter = tvEnter;
    this.tvExit = tvExit;
    this.tvIntime = tvIntime;
    this.tvName = tvName;
    this.tvOuttime = tvOuttime;
    this.tvShift = tvShift;
    this.tvShifttime = tvShifttime;
    this.tvSite = tvSite;
    this.tvSiteH = tvSiteH;
    this.tvTotaltime = tvTotaltime;
    this.tvallocatedSite = tvallocatedSite;
    this.tvempcode = tvempcode;
    this.tventry = tventry;
    this.tvexit = tvexit;
    this.tvmobile = tvmobile;
    this.tvsetEmpcode = tvsetEmpcode;
    this.tvsetMobile = tvsetMobile;
    this.tvsetSiteH = tvsetSiteH;
    this.tvsetUsername = tvsetUsername;
    this.tvsetallocatedSite = tvsetallocatedSite;
    this.vaccinestatus = vaccinestatus;
    this.viewStrip = viewStrip;
  }

  /**
   * Uses the default binding component and delegates to the deprecated four-argument overload.
   * When attachToParent is true, the inflated root is added to parent.
   */
  @NonNull
  public static FragmentMarkAttendanceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component; a null component is accepted.
   */
  @Deprecated
  @NonNull
  public static FragmentMarkAttendanceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding attached to the new root.
    return ViewDataBinding.<FragmentMarkAttendanceDashboardBinding>inflateInternal(inflater, R.layout.fragment_mark_attendance_dashboard, parent, attachToParent, component);
  }

  /**
   * Uses the default component. The inflated root gets no parent, so it has to be added to a
   * container by the caller.
   */
  @NonNull
  public static FragmentMarkAttendanceDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMarkAttendanceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root's layout_* attributes are not resolved
    // against any container.
    return ViewDataBinding.<FragmentMarkAttendanceDashboardBinding>inflateInternal(inflater, R.layout.fragment_mark_attendance_dashboard, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout, using the default component.
   */
  public static FragmentMarkAttendanceDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarkAttendanceDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which looks up the binding for this layout id.
    return (FragmentMarkAttendanceDashboardBinding)bind(component, view, R.layout.fragment_mark_attendance_dashboard);
  }
}
