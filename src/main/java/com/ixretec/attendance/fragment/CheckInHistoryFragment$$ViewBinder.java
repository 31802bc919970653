/*
 * Binds the fragment's recyclerView field to the view with id rv_chk_history when the fragment is
 * bound, failing through the finder if that view is absent or of the wrong type, and sets the
 * field back to null on unbind.
 */
package com.ixretec.attendance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class CheckInHistoryFragment$$ViewBinder<T extends CheckInHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_chk_history, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_chk_history, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
