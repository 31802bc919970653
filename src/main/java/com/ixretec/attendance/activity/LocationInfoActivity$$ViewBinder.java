/*
 * Binds the views of LocationInfoActivity's layout to its public fields through ButterKnife, and
 * later releases them. bind looks up each id in the given source, casts the view to the field's
 * type and assigns it. unbind sets the same eleven fields back to null. The activity calls bind
 * after setContentView, so the ids already exist in its view tree when the lookups run.
 */
package com.ixretec.attendance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretec.attendance.R;

public class LocationInfoActivity$$ViewBinder<T extends com.ixretec.attendance.activity.LocationInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, and castView
   * fails when the found view has the wrong type. A layout change that drops or retypes a view
   * therefore breaks here, not later where the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every id. The text argument only labels the field in any error
    // message.
    view = finder.findRequiredView(source, R.id.tvUserLocation, "field 'tvUserLocation'");
    target.tvUserLocation = finder.castView(view, R.id.tvUserLocation, "field 'tvUserLocation'");
    view = finder.findRequiredView(source, R.id.tvAccuracy, "field 'tvAccuracy'");
    target.tvAccuracy = finder.castView(view, R.id.tvAccuracy, "field 'tvAccuracy'");
    view = finder.findRequiredView(source, R.id.tvLocationTime, "field 'tvLocationTime'");
    target.tvLocationTime = finder.castView(view, R.id.tvLocationTime, "field 'tvLocationTime'");
    view = finder.findRequiredView(source, R.id.tvGPSEnabled, "field 'tvGPSEnabled'");
    target.tvGPSEnabled = finder.castView(view, R.id.tvGPSEnabled, "field 'tvGPSEnabled'");
    view = finder.findRequiredView(source, R.id.tvGPSBtn, "field 'tvGPSBtn'");
    target.tvGPSBtn = finder.castView(view, R.id.tvGPSBtn, "field 'tvGPSBtn'");
    view = finder.findRequiredView(source, R.id.tvProvidersEnabled, "field 'tvProvidersEnabled'");
    target.tvProvidersEnabled = finder.castView(view, R.id.tvProvidersEnabled, "field 'tvProvidersEnabled'");
    view = finder.findRequiredView(source, R.id.tvLocationPermissions, "field 'tvLocationPermissions'");
    target.tvLocationPermissions = finder.castView(view, R.id.tvLocationPermissions, "field 'tvLocationPermissions'");
    view = finder.findRequiredView(source, R.id.tvPermissionBtn, "field 'tvPermissionBtn'");
    target.tvPermissionBtn = finder.castView(view, R.id.tvPermissionBtn, "field 'tvPermissionBtn'");
    view = finder.findRequiredView(source, R.id.tvRefreshBtn, "field 'tvRefreshBtn'");
    target.tvRefreshBtn = finder.castView(view, R.id.tvRefreshBtn, "field 'tvRefreshBtn'");
    view = finder.findRequiredView(source, R.id.ivBackIcon, "field 'ivBackIcon'");
    target.ivBackIcon = finder.castView(view, R.id.ivBackIcon, "field 'ivBackIcon'");
    view = finder.findRequiredView(source, R.id.userdetail, "field 'userdetail'");
    target.userdetail = finder.castView(view, R.id.userdetail, "field 'userdetail'");
  }

  /**
   * Clears every bound field so the target no longer holds its views. After this the fields are
   * null, and dereferencing any of them throws.
   */
  @Override public void unbind(T target) {
    target.tvUserLocation = null;
    target.tvAccuracy = null;
    target.tvLocationTime = null;
    target.tvGPSEnabled = null;
    target.tvGPSBtn = null;
    target.tvProvidersEnabled = null;
    target.tvLocationPermissions = null;
    target.tvPermissionBtn = null;
    target.tvRefreshBtn = null;
    target.ivBackIcon = null;
    target.userdetail = null;
  }
}
