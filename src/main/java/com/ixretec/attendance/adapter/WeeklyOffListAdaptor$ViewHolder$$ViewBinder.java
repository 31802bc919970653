/*
 * Binds the four text views of a WeeklyOffListAdaptor row holder by resource id when the holder is
 * created, and nulls them on unbind.
 */
package com.ixretec.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class WeeklyOffListAdaptor$ViewHolder$$ViewBinder<T extends WeeklyOffListAdaptor.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from the item layout makes bind fail instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tvSiteName, "field 'tvSiteName'");
    target.tvSiteName = finder.castView(view, R.id.tvSiteName, "field 'tvSiteName'");
    view = finder.findRequiredView(source, R.id.tvSrno, "field 'tvSrno'");
    target.tvSrno = finder.castView(view, R.id.tvSrno, "field 'tvSrno'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvAttendancetype, "field 'tvAttendancetype'");
    target.tvAttendancetype = finder.castView(view, R.id.tvAttendancetype, "field 'tvAttendancetype'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the row's views; the holder must be bound again before its
    // fields are read.
    target.tvSiteName = null;
    target.tvSrno = null;
    target.tvDate = null;
    target.tvAttendancetype = null;
  }
}
