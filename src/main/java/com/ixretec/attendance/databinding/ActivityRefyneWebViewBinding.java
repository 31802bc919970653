package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of activity_refyne_web_view, the advance-salary partner web page. Each
 * field is the view with the matching id and is set once in the constructor.
 */
public abstract class ActivityRefyneWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected ActivityRefyneWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static ActivityRefyneWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefyneWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRefyneWebViewBinding>inflateInternal(inflater, R.layout.activity_refyne_web_view, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static ActivityRefyneWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefyneWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRefyneWebViewBinding>inflateInternal(inflater, R.layout.activity_refyne_web_view, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_refyne_web_view.
   */
  public static ActivityRefyneWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefyneWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefyneWebViewBinding)bind(component, view, R.layout.activity_refyne_web_view);
  }
}
