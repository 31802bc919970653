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
 * Typed holder for the views of fragment_manual_punch_i_n_dialog, the manual punch-in dialog. Each
 * field is the view with the matching id and is set once in the constructor.
 */
public abstract class FragmentManualPunchINDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected FragmentManualPunchINDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static FragmentManualPunchINDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualPunchINDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualPunchINDialogBinding>inflateInternal(inflater, R.layout.fragment_manual_punch_i_n_dialog, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static FragmentManualPunchINDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualPunchINDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManualPunchINDialogBinding>inflateInternal(inflater, R.layout.fragment_manual_punch_i_n_dialog, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_manual_punch_i_n_dialog.
   */
  public static FragmentManualPunchINDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualPunchINDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentManualPunchINDialogBinding)bind(component, view, R.layout.fragment_manual_punch_i_n_dialog);
  }
}
