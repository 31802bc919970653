/*
 * Gives typed access to the views of the fragment_attendace_history_list layout, among them a
 * Spinner, two ImageViews and a RecyclerView, and provides static factories that create or attach
 * the binding. The inflate overloads route to ViewDataBinding.inflateInternal and bind routes to
 * the inherited bind, both with R.layout.fragment_attendace_history_list. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A subclass performs the view lookup and
 * passes the results to the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.R;

public abstract class FragmentAttendaceHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvStaff;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSite;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llTiming;

  /**
   * The constructor argument types this as a LinearLayout, so code using it must treat it as one.
   */
  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final Spinner spinSite;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTiming;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStrip;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount goes to the base
   * class, which uses it to size its tracking of observed fields.
   */
  protected FragmentAttendaceHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvStaff, ImageView ivFilter, ImageView ivSite,
      LinearLayout llDate, LinearLayout llDay, LinearLayout llOut, LinearLayout llTiming,
      LinearLayout rlHeader, RecyclerView rvAttendance, Spinner spinSite, TextView tvDate,
      TextView tvTiming, View viewStrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvStaff = cvStaff;
    this.ivFilter = ivFilter;
    this.ivSite = ivSite;
    this.llDate = llDate;
    this.llDay = llDay;
    this.llOut = llOut;
    this.llTiming = llTiming;
    this.rlHeader = rlHeader;
    this.rvAttendance = rvAttendance;
    this.spinSite = spinSite;
    this.tvDate = tvDate;
    this.tvTiming = tvTiming;
    this.viewStrip = viewStrip;
  }

  @NonNull
  public static FragmentAttendaceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAttendaceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for its root, typed by the type
    // argument.
    return ViewDataBinding.<FragmentAttendaceHistoryListBinding>inflateInternal(inflater, R.layout.fragment_attendace_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttendaceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and adding it to a container
    // is the caller's job.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAttendaceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendaceHistoryListBinding>inflateInternal(inflater, R.layout.fragment_attendace_history_list, null, false, component);
  }

  public static FragmentAttendaceHistoryListBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout rather than creating one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAttendaceHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the base class type, so the result is cast here. The view must
    // come from this layout.
    return (FragmentAttendaceHistoryListBinding)bind(component, view, R.layout.fragment_attendace_history_list);
  }
}
