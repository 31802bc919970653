package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of rec_earnded_layout, one earning or deduction line of a salary slip.
 * Each field is the view with the matching id and is set once in the constructor.
 */
public abstract class RecEarndedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rrLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected RecEarndedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rrLayout, TextView tvLabel, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rrLayout = rrLayout;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static RecEarndedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecEarndedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RecEarndedLayoutBinding>inflateInternal(inflater, R.layout.rec_earnded_layout, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static RecEarndedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecEarndedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecEarndedLayoutBinding>inflateInternal(inflater, R.layout.rec_earnded_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from rec_earnded_layout.
   */
  public static RecEarndedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecEarndedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecEarndedLayoutBinding)bind(component, view, R.layout.rec_earnded_layout);
  }
}
