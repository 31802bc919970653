package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of rec_emp_letter_layout, one employee-letter row. Each field is the
 * view with the matching id and is set once in the constructor.
 */
public abstract class RecEmpLetterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLetterName;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected RecEmpLetterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDownload, TextView tvDate, TextView tvId, TextView tvLetterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDownload = imgDownload;
    this.tvDate = tvDate;
    this.tvId = tvId;
    this.tvLetterName = tvLetterName;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static RecEmpLetterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecEmpLetterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RecEmpLetterLayoutBinding>inflateInternal(inflater, R.layout.rec_emp_letter_layout, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static RecEmpLetterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecEmpLetterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecEmpLetterLayoutBinding>inflateInternal(inflater, R.layout.rec_emp_letter_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from rec_emp_letter_layout.
   */
  public static RecEmpLetterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecEmpLetterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecEmpLetterLayoutBinding)bind(component, view, R.layout.rec_emp_letter_layout);
  }
}
