/*
 * Builds the binding for request_accessories_item through static factories, then exposes its views
 * as fields. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls the matching overload that takes one. Those
 * overloads hand the layout id R.layout.request_accessories_item to ViewDataBinding, which
 * inflates or binds the view tree and returns the finished binding.
 * RequestAccessoriesItemBindingImpl finds the views by slot and passes them into the protected
 * constructor.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of request_accessories_item, one accessories request card. Each field
 * is the view with the matching id and is set once in the constructor.
 */
public abstract class RequestAccessoriesItemBinding extends ViewDataBinding {
  /**
   * The subclass passes separate views here (slot 7) and to tvConfirmationStatus (slot 8). remarks
   * and tvRemarks are also two views (slots 9 and 10), so keep the pairs apart when editing either
   * constructor.
   */
  @NonNull
  public final TextView confirmationStatus;

  /**
   * Besides llConfirmation, this is the only field that is not a TextView. A subclass that passes
   * another view type here fails its cast before this constructor runs.
   */
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llConfirmation;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView tvConfirmationStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvReqRemark;

  @NonNull
  public final TextView tvRequestId;

  @NonNull
  public final TextView tvRequestItem;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView yesButton;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected RequestAccessoriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmationStatus, ImageView ivPreview, LinearLayout llConfirmation,
      TextView noButton, TextView remarks, TextView tvConfirmationStatus, TextView tvDate,
      TextView tvDescription, TextView tvRemarks, TextView tvReqRemark, TextView tvRequestId,
      TextView tvRequestItem, TextView tvStatus, TextView yesButton) {
    // Java requires the super call first. RequestAccessoriesItemBindingImpl passes 0 as the local
    // field count because the layout declares no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationStatus = confirmationStatus;
    this.ivPreview = ivPreview;
    this.llConfirmation = llConfirmation;
    this.noButton = noButton;
    this.remarks = remarks;
    this.tvConfirmationStatus = tvConfirmationStatus;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvRemarks = tvRemarks;
    this.tvReqRemark = tvReqRemark;
    this.tvRequestId = tvRequestId;
    this.tvRequestItem = tvRequestItem;
    this.tvStatus = tvStatus;
    this.yesButton = yesButton;
  }

  @NonNull
  public static RequestAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent still
    // gives the root its layout params.
    return ViewDataBinding.<RequestAccessoriesItemBinding>inflateInternal(inflater, R.layout.request_accessories_item, parent, attachToParent, component);
  }

  @NonNull
  public static RequestAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestAccessoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached, and its root layout params are not
    // applied.
    return ViewDataBinding.<RequestAccessoriesItemBinding>inflateInternal(inflater, R.layout.request_accessories_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from request_accessories_item.
   */
  public static RequestAccessoriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestAccessoriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestAccessoriesItemBinding)bind(component, view, R.layout.request_accessories_item);
  }
}
