package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of fragment_future_roaster_plan, the upcoming roster list. Each field
 * is the view with the matching id and is set once in the constructor.
 */
public abstract class FragmentFutureRoasterPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRoaster;

  @NonNull
  public final TextView tvNoData;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected FragmentFutureRoasterPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRoaster, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRoaster = rvRoaster;
    this.tvNoData = tvNoData;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static FragmentFutureRoasterPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureRoasterPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureRoasterPlanBinding>inflateInternal(inflater, R.layout.fragment_future_roaster_plan, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static FragmentFutureRoasterPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureRoasterPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureRoasterPlanBinding>inflateInternal(inflater, R.layout.fragment_future_roaster_plan, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_future_roaster_plan.
   */
  public static FragmentFutureRoasterPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRoasterPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFutureRoasterPlanBinding)bind(component, view, R.layout.fragment_future_roaster_plan);
  }
}
