/*
 * Holds typed references to the views of the activity_apply_weekly_off layout, so screen code can
 * reach them without looking them up by id. An instance comes from one of the inflate overloads,
 * which build the layout, or from bind, which attaches to a view already built from it. Every path
 * ends in ViewDataBinding's inflateInternal or bind, keyed by R.layout.activity_apply_weekly_off.
 * Because this class is abstract, what comes back is an instance of a concrete subclass. Overloads
 * without a component argument pass DataBindingUtil's default component, and the fields are final,
 * so each names the same view for the binding's whole life.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

public abstract class ActivityApplyWeeklyOffBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llSiteName;

  @NonNull
  public final LinearLayout llSrNo;

  @NonNull
  public final LinearLayout llattendancetype;

  /**
   * Declared as a LinearLayout, so only LinearLayout and ViewGroup methods are reachable without a
   * cast.
   */
  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Declared as a Spinner, so callers read and change its value through the Spinner adapter and
   * selection methods rather than setText.
   */
  @NonNull
  public final Spinner tvAttendancetype;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvSrNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvdate;

  /**
   * Each parameter lands in the field of the same name. A subclass must pass the views in exactly
   * this order: several share a type, so a swap would still compile but bind the wrong view.
   * _localFieldCount goes to the superclass as the number of observed fields.
   */
  protected ActivityApplyWeeklyOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, LinearLayout llDate, LinearLayout llSiteName,
      LinearLayout llSrNo, LinearLayout llattendancetype, LinearLayout rlHeader,
      RecyclerView rvAttendance, Toolbar toolbar, TextView toolbarTitle, Spinner tvAttendancetype,
      TextView tvSiteName, TextView tvSrNo, TextView tvSubmit, TextView tvdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.llDate = llDate;
    this.llSiteName = llSiteName;
    this.llSrNo = llSrNo;
    this.llattendancetype = llattendancetype;
    this.rlHeader = rlHeader;
    this.rvAttendance = rvAttendance;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAttendancetype = tvAttendancetype;
    this.tvSiteName = tvSiteName;
    this.tvSrNo = tvSrNo;
    this.tvSubmit = tvSubmit;
    this.tvdate = tvdate;
  }

  @NonNull
  public static ActivityApplyWeeklyOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyWeeklyOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step inside inflateInternal, which picks the binding by
    // this layout's resource id.
    return ViewDataBinding.<ActivityApplyWeeklyOffBinding>inflateInternal(inflater, R.layout.activity_apply_weekly_off, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyWeeklyOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyWeeklyOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, and the root element's
    // layout_ attributes have no parent to turn them into parameters.
    return ViewDataBinding.<ActivityApplyWeeklyOffBinding>inflateInternal(inflater, R.layout.activity_apply_weekly_off, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout; uses the default component.
   */
  public static ActivityApplyWeeklyOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyWeeklyOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding chosen by the layout id, and the cast assumes it is
    // this layout's type.
    return (ActivityApplyWeeklyOffBinding)bind(component, view, R.layout.activity_apply_weekly_off);
  }
}
