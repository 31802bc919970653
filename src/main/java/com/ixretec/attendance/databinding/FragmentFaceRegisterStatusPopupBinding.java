/*
 * Holds typed references to the views of fragment_face_register_status_popup: three ImageViews, a
 * CardView, a LinearLayout and four TextViews. It provides static factories to inflate that layout
 * or attach to a copy that is already inflated. The factories end in
 * ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.fragment_face_register_status_popup, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the views and passes them to
 * the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public abstract class FragmentFaceRegisterStatusPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivFace;

  /**
   * This field is typed as a CardView, and ivRefresh1 below as a TextView, so neither can be used
   * as an ImageView.
   */
  @NonNull
  public final CardView ivRefresh;

  @NonNull
  public final TextView ivRefresh1;

  @NonNull
  public final ImageView ivRotateface;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView tvAlertmsg;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvClose;

  /**
   * The root, the observed-field count and the component go to the base class. Each remaining view
   * lands in the field of the same name.
   */
  protected FragmentFaceRegisterStatusPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlert, ImageView ivFace, CardView ivRefresh,
      TextView ivRefresh1, ImageView ivRotateface, LinearLayout llRefresh, TextView tvAlertmsg,
      TextView tvCamera, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlert = ivAlert;
    this.ivFace = ivFace;
    this.ivRefresh = ivRefresh;
    this.ivRefresh1 = ivRefresh1;
    this.ivRotateface = ivRotateface;
    this.llRefresh = llRefresh;
    this.tvAlertmsg = tvAlertmsg;
    this.tvCamera = tvCamera;
    this.tvClose = tvClose;
  }

  @NonNull
  public static FragmentFaceRegisterStatusPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is true, the new tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentFaceRegisterStatusPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the popup layout and returns the binding built for it.
    return ViewDataBinding.<FragmentFaceRegisterStatusPopupBinding>inflateInternal(inflater, R.layout.fragment_face_register_status_popup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceRegisterStatusPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentFaceRegisterStatusPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceRegisterStatusPopupBinding>inflateInternal(inflater, R.layout.fragment_face_register_status_popup, null, false, component);
  }

  public static FragmentFaceRegisterStatusPopupBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the popup layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFaceRegisterStatusPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base type that the inherited bind returns. The view must come from this layout.
    return (FragmentFaceRegisterStatusPopupBinding)bind(component, view, R.layout.fragment_face_register_status_popup);
  }
}
