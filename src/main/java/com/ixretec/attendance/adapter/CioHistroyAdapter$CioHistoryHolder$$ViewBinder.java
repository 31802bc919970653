/*
 * Connects the six TextView fields of CioHistoryHolder to views in a row layout. bind looks up
 * each view by id in source and assigns the cast view to the matching field. unbind sets the same
 * six fields back to null. ButterKnife.bind in the holder's constructor is what uses this class.
 */
package com.ixretec.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class CioHistroyAdapter$CioHistoryHolder$$ViewBinder<T extends CioHistroyAdapter.CioHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the row, and the quoted field name is used in
    // that error, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.name_title, "field 'name_title'");
    target.name_title = finder.castView(view, R.id.name_title, "field 'name_title'");
    view = finder.findRequiredView(source, R.id.date_title, "field 'date_title'");
    target.date_title = finder.castView(view, R.id.date_title, "field 'date_title'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tvsetshift, "field 'tvsetshift'");
    target.tvsetshift = finder.castView(view, R.id.tvsetshift, "field 'tvsetshift'");
    view = finder.findRequiredView(source, R.id.tvsetremark, "field 'tvsetremark'");
    target.tvsetremark = finder.castView(view, R.id.tvsetremark, "field 'tvsetremark'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views once binding is released.
    target.name_title = null;
    target.date_title = null;
    target.source = null;
    target.status = null;
    target.tvsetshift = null;
    target.tvsetremark = null;
  }
}
