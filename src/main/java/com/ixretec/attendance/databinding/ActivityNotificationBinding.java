/*
 * Gives typed access to the six views with ids in the notification list layout, and creates a
 * binding either by inflating that layout or by binding a view tree that already exists. Every
 * factory overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_notification, and the implementation class fills these fields from slots
 * collected out of the layout.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

/**
 * Typed holder for the views of activity_notification, the notification list screen. Each field is
 * the view with the matching id and is set once in the constructor.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  /**
   * Filled from slot 1. Slots follow layout order, not the alphabetical order of these fields.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final RecyclerView recNotification;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from the view with id toolbar_title, slot 4.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Comes from the view with id tv_noData, slot 6, the last slot in the layout.
   */
  @NonNull
  public final TextView tvNoData;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, RecyclerView recNotification, Toolbar toolbar,
      TextView toolbarTitle, TextView tvNoData) {
    // Java requires the super call first. The implementation passes 0 for _localFieldCount because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.recNotification = recNotification;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNoData = tvNoData;
  }

  /**
   * Uses the default component. With attachToParent true, the inflated root is added to parent.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal together with this layout's id.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root has no parent when it is returned.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_notification.
   */
  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
