/*
 * Connects LoginFragment's view fields to the views in an inflated layout, and later lets go of
 * them. bind looks up each id in source and stores the result in the matching field. unbind sets
 * the same nine fields to null, so both lists must change together when a field is added or
 * removed.
 */
package com.ixretec.attendance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source.
   * castView converts the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line1, "field 'tvimeinotvalid'");
    target.tvimeinotvalid = finder.castView(view, R.id.line1, "field 'tvimeinotvalid'");
    // llMobileLogin and llOTPLogin are plain View fields, so the view is stored without a cast.
    view = finder.findRequiredView(source, R.id.rlMobileLogin, "field 'llMobileLogin'");
    target.llMobileLogin = view;
    view = finder.findRequiredView(source, R.id.rlOTPLogin, "field 'llOTPLogin'");
    target.llOTPLogin = view;
    view = finder.findRequiredView(source, R.id.etEnterMobile, "field 'etEnterMobile'");
    target.etEnterMobile = finder.castView(view, R.id.etEnterMobile, "field 'etEnterMobile'");
    view = finder.findRequiredView(source, R.id.etEnterEmpCode, "field 'etEnterEmpCode'");
    target.etEnterEmpCode = finder.castView(view, R.id.etEnterEmpCode, "field 'etEnterEmpCode'");
    view = finder.findRequiredView(source, R.id.etEnterOTP, "field 'etEnterOTP'");
    target.etEnterOTP = finder.castView(view, R.id.etEnterOTP, "field 'etEnterOTP'");
    view = finder.findRequiredView(source, R.id.tvMobileLogin, "field 'tvMobileLogin'");
    target.tvMobileLogin = finder.castView(view, R.id.tvMobileLogin, "field 'tvMobileLogin'");
    view = finder.findRequiredView(source, R.id.tvOTPLogin, "field 'tvOTPLogin'");
    target.tvOTPLogin = finder.castView(view, R.id.tvOTPLogin, "field 'tvOTPLogin'");
    view = finder.findRequiredView(source, R.id.tvOtpMessage, "field 'tvOtpMessage'");
    target.tvOtpMessage = finder.castView(view, R.id.tvOtpMessage, "field 'tvOtpMessage'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no reference to views that have been
   * released.
   */
  @Override
  public void unbind(T target) {
    target.tvimeinotvalid = null;
    target.llMobileLogin = null;
    target.llOTPLogin = null;
    target.etEnterMobile = null;
    target.etEnterEmpCode = null;
    target.etEnterOTP = null;
    target.tvMobileLogin = null;
    target.tvOTPLogin = null;
    target.tvOtpMessage = null;
  }
}
