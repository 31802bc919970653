/*
 * Connects the fields and click handling of SettingFragment to the views found in a given source.
 * bind looks up nine required views by id, casts each one and stores it on the target, then gives
 * the upload-log and sync buttons click listeners that both call target.onClick. unbind sets those
 * nine fields back to null. Each description string tells the finder which field or method needs
 * the view.
 */
package com.ixretec.attendance.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretec.attendance.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and cast before it is assigned, so a missing view or a view of the wrong
   * type fails at bind time instead of showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.geofenceRadius, "field 'tvGeofenceRadius'");
    target.tvGeofenceRadius = finder.castView(view, R.id.geofenceRadius, "field 'tvGeofenceRadius'");
    view = finder.findRequiredView(source, R.id.checkInEntry, "field 'checkInEntry'");
    target.checkInEntry = finder.castView(view, R.id.checkInEntry, "field 'checkInEntry'");
    view = finder.findRequiredView(source, R.id.checkInExit, "field 'checkInExit'");
    target.checkInExit = finder.castView(view, R.id.checkInExit, "field 'checkInExit'");
    view = finder.findRequiredView(source, R.id.locationRefresh, "field 'locationRefresh'");
    target.locationRefresh = finder.castView(view, R.id.locationRefresh, "field 'locationRefresh'");
    view = finder.findRequiredView(source, R.id.uploadData, "field 'uploadData'");
    target.uploadData = finder.castView(view, R.id.uploadData, "field 'uploadData'");
    view = finder.findRequiredView(source, R.id.tourTiming, "field 'tourTiming'");
    target.tourTiming = finder.castView(view, R.id.tourTiming, "field 'tourTiming'");
    view = finder.findRequiredView(source, R.id.staffLocationSaveTime, "field 'staffLocationSaveTime'");
    target.staffLocationSaveTime = finder.castView(view, R.id.staffLocationSaveTime, "field 'staffLocationSaveTime'");
    view = finder.findRequiredView(source, R.id.staffLocationUpdateTime, "field 'staffLocationUpdateTime'");
    target.staffLocationUpdateTime = finder.castView(view, R.id.staffLocationUpdateTime, "field 'staffLocationUpdateTime'");
    view = finder.findRequiredView(source, R.id.locationNotsyncedTime, "field 'locationNotsyncedTime'");
    target.locationNotsyncedTime = finder.castView(view, R.id.locationNotsyncedTime, "field 'locationNotsyncedTime'");
    // Both buttons forward to the same target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not start two syncs or two uploads.
    view = finder.findRequiredView(source, R.id.btnUploadLog, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSyncData, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine view fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvGeofenceRadius = null;
    target.checkInEntry = null;
    target.checkInExit = null;
    target.locationRefresh = null;
    target.uploadData = null;
    target.tourTiming = null;
    target.staffLocationSaveTime = null;
    target.staffLocationUpdateTime = null;
    target.locationNotsyncedTime = null;
  }
}
