/*
 * Holds typed references to the views of the campaigns_item layout and offers static factories
 * that either inflate that layout or attach to a copy that is already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or the inherited bind, passing R.layout.campaigns_item. The
 * concrete subclass created there looks up the views and passes them to the protected constructor.
 * The overloads that take no component fill in DataBindingUtil.getDefaultComponent(), so callers
 * normally use inflate(inflater, parent, attach), inflate(inflater) or bind(view).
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Abstract, so only a subclass can pass the looked-up views to the constructor. Callers reach the
 * views through the public final fields, which cannot change once the binding is built.
 */
public abstract class CampaignsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final TextView campaignStatusTextView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final TextView confirmationStatus;

  @NonNull
  public final TextView confirmationStatusTextView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final LinearLayout llCampStatus;

  @NonNull
  public final LinearLayout llConfrmStatus;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remarksTextView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The child views
   * arrive already resolved, and each one is stored in the field of the same name.
   */
  protected CampaignsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView campaignStatus, TextView campaignStatusTextView, ConstraintLayout clLeft,
      ConstraintLayout clRight, TextView confirmationStatus, TextView confirmationStatusTextView,
      TextView endDate, TextView endDateTextView, ImageView imageView, ImageView ivOverlay,
      LinearLayout llCampStatus, LinearLayout llConfrmStatus, LinearLayout llRemark,
      LinearLayout llTitle, CardView mainCardView, TextView remarks, TextView remarksTextView,
      TextView startDate, TextView startDateTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignStatus = campaignStatus;
    this.campaignStatusTextView = campaignStatusTextView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.confirmationStatus = confirmationStatus;
    this.confirmationStatusTextView = confirmationStatusTextView;
    this.endDate = endDate;
    this.endDateTextView = endDateTextView;
    this.imageView = imageView;
    this.ivOverlay = ivOverlay;
    this.llCampStatus = llCampStatus;
    this.llConfrmStatus = llConfrmStatus;
    this.llRemark = llRemark;
    this.llTitle = llTitle;
    this.mainCardView = mainCardView;
    this.remarks = remarks;
    this.remarksTextView = remarksTextView;
    this.startDate = startDate;
    this.startDateTextView = startDateTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one. With attachToRoot
    // false, the parent only lends layout parameters, and the caller adds the returned root
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates campaigns_item under the given parent and returns the binding built for the new
    // view tree. The type argument only fixes the return type.
    return ViewDataBinding.<CampaignsItemBinding>inflateInternal(inflater, R.layout.campaigns_item, root, attachToRoot, component);
  }

  @NonNull
  public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CampaignsItemBinding>inflateInternal(inflater, R.layout.campaigns_item, null, false, component);
  }

  public static CampaignsItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from campaigns_item instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CampaignsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the base ViewDataBinding type, hence the cast. It assumes the
    // view was inflated from campaigns_item.
    return (CampaignsItemBinding)bind(component, view, R.layout.campaigns_item);
  }
}
