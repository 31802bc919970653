/*
 * Gives typed access to the views of the activity_campaign_details layout. These include the
 * toolbar and back button, banner images, a card of title, date, status, confirmation, description
 * and remark rows, a proof image, yes and no controls, and a winner-list button. The inflate and
 * bind factories all resolve through ViewDataBinding with R.layout.activity_campaign_details.
 * Because this class is abstract, they return an instance of a concrete subclass. The constructor
 * fixes every field once, and this class holds no data variable, so screen code reads and writes
 * these views directly.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

public abstract class ActivityCampaignDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerOverlay;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final TextView campaignStatusTextView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final TextView cnfMsgTextView;

  @NonNull
  public final TextView confirmationStatus;

  @NonNull
  public final TextView confirmationStatusTextView;

  /**
   * desciption and desciptionTextView are two separate TextViews, filled from slots 25 and 26 of
   * the bindings array.
   */
  @NonNull
  public final TextView desciption;

  @NonNull
  public final TextView desciptionTextView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final LinearLayout llCampStatus;

  @NonNull
  public final LinearLayout llConfirmation;

  @NonNull
  public final LinearLayout llConfrmStatus;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The layout's root view: the concrete subclass fills it from slot 0 and clears its tag.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final ConstraintLayout mainDetails;

  /**
   * Typed as a TextView, as is yesButton; only tvWinnerList is declared as a Button.
   */
  @NonNull
  public final TextView noButton;

  /**
   * The one ImageView inside the details card, separate from the two banner images above it.
   */
  @NonNull
  public final ImageView proofImageView;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remarksTextView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The only Button in this binding.
   */
  @NonNull
  public final Button tvWinnerList;

  @NonNull
  public final TextView yesButton;

  /**
   * Thirty-five views arrive in the same order as the field declarations and are stored one by
   * one. With long runs of TextView parameters, a swapped argument in a subclass would compile and
   * silently bind the wrong view. _localFieldCount goes to the superclass as the number of
   * observed fields.
   */
  protected ActivityCampaignDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarlayout, ImageView bannerImage, ImageView bannerOverlay,
      ImageView btnback, TextView campaignStatus, TextView campaignStatusTextView,
      ConstraintLayout clLeft, ConstraintLayout clRight, TextView cnfMsgTextView,
      TextView confirmationStatus, TextView confirmationStatusTextView, TextView desciption,
      TextView desciptionTextView, TextView endDate, TextView endDateTextView,
      LinearLayout llCampStatus, LinearLayout llConfirmation, LinearLayout llConfrmStatus,
      LinearLayout llDescription, LinearLayout llRemark, LinearLayout llTitle,
      ConstraintLayout main, CardView mainCardView, ConstraintLayout mainDetails, TextView noButton,
      ImageView proofImageView, TextView remarks, TextView remarksTextView, TextView startDate,
      TextView startDateTextView, TextView titleTextView, Toolbar toolbar, TextView toolbarTitle,
      Button tvWinnerList, TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.bannerImage = bannerImage;
    this.bannerOverlay = bannerOverlay;
    this.btnback = btnback;
    this.campaignStatus = campaignStatus;
    this.campaignStatusTextView = campaignStatusTextView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.cnfMsgTextView = cnfMsgTextView;
    this.confirmationStatus = confirmationStatus;
    this.confirmationStatusTextView = confirmationStatusTextView;
    this.desciption = desciption;
    this.desciptionTextView = desciptionTextView;
    this.endDate = endDate;
    this.endDateTextView = endDateTextView;
    this.llCampStatus = llCampStatus;
    this.llConfirmation = llConfirmation;
    this.llConfrmStatus = llConfrmStatus;
    this.llDescription = llDescription;
    this.llRemark = llRemark;
    this.llTitle = llTitle;
    this.main = main;
    this.mainCardView = mainCardView;
    this.mainDetails = mainDetails;
    this.noButton = noButton;
    this.proofImageView = proofImageView;
    this.remarks = remarks;
    this.remarksTextView = remarksTextView;
    this.startDate = startDate;
    this.startDateTextView = startDateTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvWinnerList = tvWinnerList;
    this.yesButton = yesButton;
  }

  @NonNull
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root or
    // only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_campaign_details and builds its binding in one
    // step.
    return ViewDataBinding.<ActivityCampaignDetailsBinding>inflateInternal(inflater, R.layout.activity_campaign_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned view is detached and has no parent-supplied
    // layout parameters.
    return ViewDataBinding.<ActivityCampaignDetailsBinding>inflateInternal(inflater, R.layout.activity_campaign_details, null, false, component);
  }

  public static ActivityCampaignDetailsBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCampaignDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks a binding by layout id, and the cast assumes it is this layout's type.
    return (ActivityCampaignDetailsBinding)bind(component, view, R.layout.activity_campaign_details);
  }
}
