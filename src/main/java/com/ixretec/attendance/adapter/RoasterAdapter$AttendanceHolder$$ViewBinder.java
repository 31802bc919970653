/*
 * Wires the five TextViews of a RoasterAdapter.AttendanceHolder to their views by resource id and
 * clears them again on unbind. Each field is found with findRequiredView, which throws an
 * exception naming the field when the id is missing from the row, and is then cast to TextView
 * through castView.
 */
package com.ixretec.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class RoasterAdapter$AttendanceHolder$$ViewBinder<T extends RoasterAdapter.AttendanceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
        // The field tvsetMonth is filled from the id spelled tvsetmonth.
        view = (View) finder.findRequiredView(source, R.id.tvsetmonth, "field 'tvsetMonth'");
        target.tvsetMonth = (TextView) finder.castView(view, R.id.tvsetmonth, "field 'tvsetMonth'");
        view = (View) finder.findRequiredView(source, R.id.tvTiming, "field 'tvTiming'");
        target.tvTiming = (TextView) finder.castView(view, R.id.tvTiming, "field 'tvTiming'");
        view = (View) finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
        target.tvDay = (TextView) finder.castView(view, R.id.tvDay, "field 'tvDay'");
        view = (View) finder.findRequiredView(source, R.id.tvsitename, "field 'tvsitename'");
        target.tvsitename = (TextView) finder.castView(view, R.id.tvsitename, "field 'tvsitename'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.tvDate = null;
        target.tvsetMonth = null;
        target.tvTiming = null;
        target.tvDay = null;
        target.tvsitename = null;
    }
}
