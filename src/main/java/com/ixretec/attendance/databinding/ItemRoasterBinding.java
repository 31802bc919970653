package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of item_roaster, one roster row. Each field is the view with the
 * matching id and is set once in the constructor.
 */
public abstract class ItemRoasterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvsetmonth;

  @NonNull
  public final TextView tvsitename;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected ItemRoasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvDay, TextView tvTiming, TextView tvsetmonth, TextView tvsitename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvTiming = tvTiming;
    this.tvsetmonth = tvsetmonth;
    this.tvsitename = tvsitename;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemRoasterBinding>inflateInternal(inflater, R.layout.item_roaster, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoasterBinding>inflateInternal(inflater, R.layout.item_roaster, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from item_roaster.
   */
  public static ItemRoasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoasterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoasterBinding)bind(component, view, R.layout.item_roaster);
  }
}
