/*
 * Holds typed references to the four id-bearing views of the fragment_viewpager_dahboard layout:
 * two image views, a TabLayout from the Material library and a ViewPager2. Instances come either
 * from the inflate overloads or from bind on an existing root. The inflate overloads all end in
 * inflateInternal with this layout's id and either the default component or a given one. A
 * concrete subclass finds the views by id and passes them to the protected constructor, which
 * stores each one once.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixretec.attendance.R;

/**
 * Typed holder for the views of fragment_viewpager_dahboard, the paged dashboard. Each field is the
 * view with the matching id and is set once in the constructor.
 */
public abstract class FragmentViewpagerDahboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * The tab strip and the pager are separate views, and this class stores both without linking
   * them. Any pairing of tabs to pages happens in the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected FragmentViewpagerDahboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentViewpagerDahboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Overloads without a component argument use DataBindingUtil.getDefaultComponent(), so they
    // behave like the deprecated forms called with that value.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewpagerDahboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewpagerDahboardBinding>inflateInternal(inflater, R.layout.fragment_viewpager_dahboard, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentViewpagerDahboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewpagerDahboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewpagerDahboardBinding>inflateInternal(inflater, R.layout.fragment_viewpager_dahboard, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_viewpager_dahboard.
   */
  public static FragmentViewpagerDahboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewpagerDahboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null. The base bind receives it first, then the view and this layout's
    // id, and its result is cast to this type.
    return (FragmentViewpagerDahboardBinding)bind(component, view, R.layout.fragment_viewpager_dahboard);
  }
}
