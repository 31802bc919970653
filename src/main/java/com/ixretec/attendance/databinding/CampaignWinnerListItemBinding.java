/*
 * Gives code typed access to the seven id-bearing views of the campaign_winner_list_item layout:
 * six text views and one image view. Every inflate overload ends in inflateInternal with this
 * layout's resource id, and the shorter forms only add the default component from DataBindingUtil.
 * bind instead wraps a view tree that already exists. The concrete subclass finds the views by id,
 * places them in slots, and calls the protected constructor, which stores each view once.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of campaign_winner_list_item, one row of a campaign's winner list.
 * Each field is the view with the matching id and is set once in the constructor.
 */
public abstract class CampaignWinnerListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView siteNameLabel;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSiteName;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected CampaignWinnerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mobileLabel, TextView nameLabel, ImageView profilePic, TextView siteNameLabel,
      TextView tvMobile, TextView tvName, TextView tvSiteName) {
    // The subclass passes 0 as the local field count, so the base class watches no observable
    // fields for this row.
    super(_bindingComponent, _root, _localFieldCount);
    this.mobileLabel = mobileLabel;
    this.nameLabel = nameLabel;
    // profilePic comes from slot 1 of the mapped views and mobileLabel from slot 4. The argument
    // order, not the slot order, decides which view lands in which field.
    this.profilePic = profilePic;
    this.siteNameLabel = siteNameLabel;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSiteName = tvSiteName;
  }

  @NonNull
  public static CampaignWinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the default component makes this call the same as the four-argument form. When
    // attachToParent is true, the inflated root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CampaignWinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CampaignWinnerListItemBinding>inflateInternal(inflater, R.layout.campaign_winner_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static CampaignWinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CampaignWinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached, and its layout attributes
    // have no parent to be resolved against.
    return ViewDataBinding.<CampaignWinnerListItemBinding>inflateInternal(inflater, R.layout.campaign_winner_list_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from campaign_winner_list_item.
   */
  public static CampaignWinnerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignWinnerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CampaignWinnerListItemBinding)bind(component, view, R.layout.campaign_winner_list_item);
  }
}
