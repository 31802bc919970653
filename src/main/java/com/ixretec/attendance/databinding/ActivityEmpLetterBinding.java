/*
 * Gives typed access to the views of the activity_emp_letter layout and holds an EmpEsiViewModel
 * for the layout to bind against. The inflate and bind factories go through ViewDataBinding with
 * R.layout.activity_emp_letter. Because this class is abstract, they return an instance of a
 * concrete subclass. The view model is set through the abstract setViewModel, which a subclass
 * implements, and read back with getViewModel. The view fields are fixed in the constructor.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.empletterghicard.EmpEsiViewModel;

public abstract class ActivityEmpLetterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final LinearLayout llTitles;

  @NonNull
  public final RecyclerView recEmpLatter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNoCard;

  @NonNull
  public final TextView tvTMonths;

  @Bindable
  protected EmpEsiViewModel mViewModel;

  /**
   * Unlike the view model, these views are stored once here and never change; _localFieldCount
   * goes to the superclass as the number of observed fields.
   */
  protected ActivityEmpLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView btnback, LinearLayout llTitles,
      RecyclerView recEmpLatter, Toolbar toolbar, TextView toolbarTitle, TextView tvNoCard,
      TextView tvTMonths) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.btnback = btnback;
    this.llTitles = llTitles;
    this.recEmpLatter = recEmpLatter;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNoCard = tvNoCard;
    this.tvTMonths = tvTMonths;
  }

  /**
   * Each subclass supplies the body; the annotation allows null, which leaves the binding without
   * a view model.
   */
  public abstract void setViewModel(@Nullable EmpEsiViewModel viewModel);

  @Nullable
  public EmpEsiViewModel getViewModel() {
    // Returns whatever was last stored, or null if no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityEmpLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmpLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_emp_letter and creates its binding in one step.
    return ViewDataBinding.<ActivityEmpLetterBinding>inflateInternal(inflater, R.layout.activity_emp_letter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmpLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmpLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a detached view with no parent-supplied layout
    // parameters.
    return ViewDataBinding.<ActivityEmpLetterBinding>inflateInternal(inflater, R.layout.activity_emp_letter, null, false, component);
  }

  public static ActivityEmpLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmpLetterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base bind returns for this layout id is of this type.
    return (ActivityEmpLetterBinding)bind(component, view, R.layout.activity_emp_letter);
  }
}
