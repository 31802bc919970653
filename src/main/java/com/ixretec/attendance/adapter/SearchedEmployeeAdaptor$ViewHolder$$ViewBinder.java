/*
 * Wires the six view fields of a SearchedEmployeeAdaptor row holder to their views by resource id,
 * and nulls them again on unbind. The holder's constructor calls ButterKnife.bind, so bind runs
 * once for each holder created, before any of its fields are read.
 */
package com.ixretec.attendance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class SearchedEmployeeAdaptor$ViewHolder$$ViewBinder<T extends SearchedEmployeeAdaptor.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, so every id here must
    // exist in the inflated layout; castView then narrows the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvEmpCode, "field 'tvEmpCode'");
    target.tvEmpCode = finder.castView(view, R.id.tvEmpCode, "field 'tvEmpCode'");
    view = finder.findRequiredView(source, R.id.tvPhoneNo, "field 'tvPhoneNo'");
    target.tvPhoneNo = finder.castView(view, R.id.tvPhoneNo, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, R.id.llVerify, "field 'llVerify'");
    target.llVerify = finder.castView(view, R.id.llVerify, "field 'llVerify'");
    view = finder.findRequiredView(source, R.id.txt_verify, "field 'txt_verify'");
    target.txt_verify = finder.castView(view, R.id.txt_verify, "field 'txt_verify'");
    view = finder.findRequiredView(source, R.id.txt_attendance, "field 'txt_attendance'");
    target.txt_attendance = finder.castView(view, R.id.txt_attendance, "field 'txt_attendance'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views once it is unbound.
    target.tvName = null;
    target.tvEmpCode = null;
    target.tvPhoneNo = null;
    target.llVerify = null;
    target.txt_verify = null;
    target.txt_attendance = null;
  }
}
