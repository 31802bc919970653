/*
 * Typed view holder for the vaccination form layout, used by first creating it through an inflate
 * or bind factory and then reading its final view fields. Each factory overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload, which hands R.layout.activity_vaccination to ViewDataBinding. That call builds the
 * concrete subclass, and the subclass fills every field once through the protected constructor.
 * Nothing here reads or writes view values; callers work with the fields directly.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

/**
 * Typed holder for the views of activity_vaccination, the vaccination status form. Each field is
 * the view with the matching id and is set once in the constructor.
 */
public abstract class ActivityVaccinationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Text view for the first-dose attachment name; the second-dose counterpart is
   * attachmentname2nddose.
   */
  @NonNull
  public final TextView attachmentname;

  @NonNull
  public final TextView attachmentname2nddose;

  @NonNull
  public final ImageView btnback;

  /**
   * Layout groups are exposed as LinearLayout, so callers can toggle a whole section, such as its
   * visibility, through one field.
   */
  @NonNull
  public final LinearLayout ll1stdosecompletelayout;

  @NonNull
  public final LinearLayout ll2nddosecompletelayout;

  @NonNull
  public final LinearLayout ll2nddoselayout;

  /**
   * The rd fields are typed CheckBox, so their state is read and set through isChecked and
   * setChecked.
   */
  @NonNull
  public final CheckBox rdcompleted;

  @NonNull
  public final CheckBox rdcompleted2nddose;

  @NonNull
  public final CheckBox rdregistered;

  @NonNull
  public final CheckBox rdscheduled;

  @NonNull
  public final CheckBox rdscheduled2nddose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tv2ndcompletionddate;

  @NonNull
  public final TextView tv2nddoseattachment;

  /**
   * Editable, unlike most tv-prefixed fields, which are plain TextViews; read the typed value with
   * getText().
   */
  @NonNull
  public final EditText tv2nddosecity;

  @NonNull
  public final TextView tv2ndscheduleddate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvattachment;

  /**
   * Editable city for the first dose, paired with tv2nddosecity for the second.
   */
  @NonNull
  public final EditText tvcity;

  @NonNull
  public final TextView tvfrstcompletionddate;

  @NonNull
  public final TextView tvfrstscheduleddate;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected ActivityVaccinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, TextView attachmentname, TextView attachmentname2nddose,
      ImageView btnback, LinearLayout ll1stdosecompletelayout, LinearLayout ll2nddosecompletelayout,
      LinearLayout ll2nddoselayout, CheckBox rdcompleted, CheckBox rdcompleted2nddose,
      CheckBox rdregistered, CheckBox rdscheduled, CheckBox rdscheduled2nddose, Toolbar toolbar,
      TextView toolbarTitle, TextView tv2ndcompletionddate, TextView tv2nddoseattachment,
      EditText tv2nddosecity, TextView tv2ndscheduleddate, TextView tvSave, TextView tvattachment,
      EditText tvcity, TextView tvfrstcompletionddate, TextView tvfrstscheduleddate) {
    // The component, root and local field count go to ViewDataBinding before any view field is
    // assigned; the subclass passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.attachmentname = attachmentname;
    this.attachmentname2nddose = attachmentname2nddose;
    this.btnback = btnback;
    this.ll1stdosecompletelayout = ll1stdosecompletelayout;
    this.ll2nddosecompletelayout = ll2nddosecompletelayout;
    this.ll2nddoselayout = ll2nddoselayout;
    this.rdcompleted = rdcompleted;
    this.rdcompleted2nddose = rdcompleted2nddose;
    this.rdregistered = rdregistered;
    this.rdscheduled = rdscheduled;
    this.rdscheduled2nddose = rdscheduled2nddose;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tv2ndcompletionddate = tv2ndcompletionddate;
    this.tv2nddoseattachment = tv2nddoseattachment;
    this.tv2nddosecity = tv2nddosecity;
    this.tv2ndscheduleddate = tv2ndscheduleddate;
    this.tvSave = tvSave;
    this.tvattachment = tvattachment;
    this.tvcity = tvcity;
    this.tvfrstcompletionddate = tvfrstcompletionddate;
    this.tvfrstscheduleddate = tvfrstscheduleddate;
  }

  /**
   * If attachToParent is true, the root is added to parent. With a null parent the root is
   * returned detached.
   */
  @NonNull
  public static ActivityVaccinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the app-wide default component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVaccinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixed here decides which binding class inflateInternal builds, so this method
    // always yields the vaccination form binding.
    return ViewDataBinding.<ActivityVaccinationBinding>inflateInternal(inflater, R.layout.activity_vaccination, parent, attachToParent, component);
  }

  /**
   * Returns a root with no parent. The caller must attach it.
   */
  @NonNull
  public static ActivityVaccinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVaccinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means no layout params from a parent are applied to the
    // root.
    return ViewDataBinding.<ActivityVaccinationBinding>inflateInternal(inflater, R.layout.activity_vaccination, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_vaccination.
   */
  public static ActivityVaccinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVaccinationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing binding if the view already carries one, otherwise builds one from the
    // view's tag; a view from a different layout does not produce this type.
    return (ActivityVaccinationBinding)bind(component, view, R.layout.activity_vaccination);
  }
}
