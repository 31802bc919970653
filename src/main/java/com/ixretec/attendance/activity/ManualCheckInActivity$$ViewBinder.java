/*
 * Binds the views of the manual check-in screen into the public fields of a ManualCheckInActivity
 * and releases them again. bind looks each view up by resource id and casts it to the field's
 * type. unbind sets the same twelve fields back to null, so it pairs with a prior bind.
 */
package com.ixretec.attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.ixretec.attendance.R;

public class ManualCheckInActivity$$ViewBinder<T extends ManualCheckInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView, so a layout lacking any of these ids makes binding
   * fail; ManualCheckInActivity.onCreate catches and logs that failure. The quoted text names the
   * field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCheckIn, "field 'tvCheckIn'");
    target.tvCheckIn = finder.castView(view, R.id.tvCheckIn, "field 'tvCheckIn'");
    // Id and field name differ here: ivBackIcon fills backIcon.
    view = finder.findRequiredView(source, R.id.ivBackIcon, "field 'backIcon'");
    target.backIcon = finder.castView(view, R.id.ivBackIcon, "field 'backIcon'");
    view = finder.findRequiredView(source, R.id.tvSiteLocation, "field 'tvSiteLocation'");
    target.tvSiteLocation = finder.castView(view, R.id.tvSiteLocation, "field 'tvSiteLocation'");
    view = finder.findRequiredView(source, R.id.tvUserLocation, "field 'tvUserLocation'");
    target.tvUserLocation = finder.castView(view, R.id.tvUserLocation, "field 'tvUserLocation'");
    view = finder.findRequiredView(source, R.id.tvAccuracy, "field 'tvAccuracy'");
    target.tvAccuracy = finder.castView(view, R.id.tvAccuracy, "field 'tvAccuracy'");
    view = finder.findRequiredView(source, R.id.tvLocationWarning, "field 'tvLocationWarning'");
    target.tvLocationWarning = finder.castView(view, R.id.tvLocationWarning, "field 'tvLocationWarning'");
    view = finder.findRequiredView(source, R.id.tvSiteUserDistance, "field 'tvSiteUserDistance'");
    target.tvSiteUserDistance = finder.castView(view, R.id.tvSiteUserDistance, "field 'tvSiteUserDistance'");
    view = finder.findRequiredView(source, R.id.tvSelectCustomer, "field 'tvSelectCustomer'");
    target.tvSelectCustomer = finder.castView(view, R.id.tvSelectCustomer, "field 'tvSelectCustomer'");
    view = finder.findRequiredView(source, R.id.mapViewCheckIn, "field 'mapViewCheckIn'");
    target.mapViewCheckIn = finder.castView(view, R.id.mapViewCheckIn, "field 'mapViewCheckIn'");
    // Two ids differ from their fields: tvsetCustomeradd fills tvCustomerAddress, which holds the
    // address value, while tvCustomeradd below fills tvHeadingCustomeradd, its heading. Swapping
    // them would put the address into the heading view.
    view = finder.findRequiredView(source, R.id.tvsetCustomeradd, "field 'tvCustomerAddress'");
    target.tvCustomerAddress = finder.castView(view, R.id.tvsetCustomeradd, "field 'tvCustomerAddress'");
    view = finder.findRequiredView(source, R.id.tvCustomeradd, "field 'tvHeadingCustomeradd'");
    target.tvHeadingCustomeradd = finder.castView(view, R.id.tvCustomeradd, "field 'tvHeadingCustomeradd'");
    view = finder.findRequiredView(source, R.id.tvCustomername, "field 'tvCustomername'");
    target.tvCustomername = finder.castView(view, R.id.tvCustomername, "field 'tvCustomername'");
  }

  /**
   * Drops every view reference set by bind so the activity stops holding them; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvCheckIn = null;
    target.backIcon = null;
    target.tvSiteLocation = null;
    target.tvUserLocation = null;
    target.tvAccuracy = null;
    target.tvLocationWarning = null;
    target.tvSiteUserDistance = null;
    target.tvSelectCustomer = null;
    target.mapViewCheckIn = null;
    target.tvCustomerAddress = null;
    target.tvHeadingCustomeradd = null;
    target.tvCustomername = null;
  }
}
