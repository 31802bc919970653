/*
 * Exposes the id-bearing views of fragment_mobile_no_change_dialog as final, non-null fields: a
 * mobile-entry group and an OTP-entry group, each with a container, a header, an input and a text
 * view. The inflate overloads inflate that layout by resource id, and the bind overloads wrap an
 * existing root. The views themselves come from FragmentMobileNoChangeDialogBindingImpl through
 * the protected constructor.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

public abstract class FragmentMobileNoChangeDialogBinding extends ViewDataBinding {
  /**
   * Taken from slot 4; the OTP input etEnterOTP comes from slot 9.
   */
  @NonNull
  public final EditText etEnterMobile;

  @NonNull
  public final EditText etEnterOTP;

  @NonNull
  public final LinearLayout headerLogin;

  @NonNull
  public final LinearLayout headerOtp;

  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final LinearLayout llOTPLogin;

  /**
   * rlMobileLogin (slot 1) and rlOTPLogin (slot 6) are the outer containers of the two input
   * groups.
   */
  @NonNull
  public final RelativeLayout rlMobileLogin;

  @NonNull
  public final RelativeLayout rlOTPLogin;

  @NonNull
  public final TextView tvMobileLogin;

  @NonNull
  public final TextView tvOTPLogin;

  @NonNull
  public final TextView tvOtpMessage;

  /**
   * Views are matched by position, so the argument order in the subclass must follow this
   * parameter list exactly.
   */
  protected FragmentMobileNoChangeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEnterMobile, EditText etEnterOTP, LinearLayout headerLogin,
      LinearLayout headerOtp, LinearLayout llMobileLogin, LinearLayout llOTPLogin,
      RelativeLayout rlMobileLogin, RelativeLayout rlOTPLogin, TextView tvMobileLogin,
      TextView tvOTPLogin, TextView tvOtpMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnterMobile = etEnterMobile;
    this.etEnterOTP = etEnterOTP;
    this.headerLogin = headerLogin;
    this.headerOtp = headerOtp;
    this.llMobileLogin = llMobileLogin;
    this.llOTPLogin = llOTPLogin;
    this.rlMobileLogin = rlMobileLogin;
    this.rlOTPLogin = rlOTPLogin;
    this.tvMobileLogin = tvMobileLogin;
    this.tvOTPLogin = tvOTPLogin;
    this.tvOtpMessage = tvOtpMessage;
  }

  @NonNull
  public static FragmentMobileNoChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. When attachToParent is true, the inflated root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMobileNoChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding attached to its root.
    return ViewDataBinding.<FragmentMobileNoChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_mobile_no_change_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMobileNoChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMobileNoChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached, and its layout_* attributes are not
    // resolved against a container.
    return ViewDataBinding.<FragmentMobileNoChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_mobile_no_change_dialog, null, false, component);
  }

  public static FragmentMobileNoChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobileNoChangeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentMobileNoChangeDialogBinding)bind(component, view, R.layout.fragment_mobile_no_change_dialog);
  }
}
