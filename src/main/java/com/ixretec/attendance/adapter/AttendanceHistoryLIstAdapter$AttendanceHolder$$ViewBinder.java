/*
 * Binds the seven TextViews of an AttendanceHolder row for ButterKnife. bind looks up each id in
 * the row view and assigns it to the holder's public field of the same name, and unbind sets all
 * seven back to null. ButterKnife.bind in AttendanceHolder's constructor is what reaches this
 * binder.
 */
package com.ixretec.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class AttendanceHistoryLIstAdapter$AttendanceHolder$$ViewBinder<T extends AttendanceHistoryLIstAdapter.AttendanceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so every id
    // listed here must exist in item_attendance_history.
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvsetMonth, "field 'tvsetMonth'");
    target.tvsetMonth = finder.castView(view, R.id.tvsetMonth, "field 'tvsetMonth'");
    view = finder.findRequiredView(source, R.id.tvIntime, "field 'tvIntime'");
    target.tvIntime = finder.castView(view, R.id.tvIntime, "field 'tvIntime'");
    view = finder.findRequiredView(source, R.id.tvOuttime, "field 'tvOuttime'");
    target.tvOuttime = finder.castView(view, R.id.tvOuttime, "field 'tvOuttime'");
    view = finder.findRequiredView(source, R.id.tvTotaltime, "field 'tvTotaltime'");
    target.tvTotaltime = finder.castView(view, R.id.tvTotaltime, "field 'tvTotaltime'");
    view = finder.findRequiredView(source, R.id.tvsitename, "field 'tvsitename'");
    target.tvsitename = finder.castView(view, R.id.tvsitename, "field 'tvsitename'");
    view = finder.findRequiredView(source, R.id.tvshiftname, "field 'tvshiftname'");
    target.tvshiftname = finder.castView(view, R.id.tvshiftname, "field 'tvshiftname'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.tvDate = null;
    target.tvsetMonth = null;
    target.tvIntime = null;
    target.tvOuttime = null;
    target.tvTotaltime = null;
    target.tvsitename = null;
    target.tvshiftname = null;
  }
}
