/*
 * Exposes typed references to the views of fragment_attendance_history_calendar, including a
 * CalendarView from the com.applandeo material calendar library, a Spinner, two CardViews and five
 * TextViews. It offers static factories to inflate that layout or bind an existing view tree.
 * Every factory passes R.layout.fragment_attendance_history_calendar to
 * ViewDataBinding.inflateInternal or to the inherited bind, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass finds the views and
 * passes them to the protected constructor.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.applandeo.materialcalendarview.CalendarView;
import com.ixretec.attendance.R;

public abstract class FragmentAttendanceHistoryCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CardView cvAnnotation;

  @NonNull
  public final CardView cvStaff;

  @NonNull
  public final Spinner spinSite;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvweeklyoff;

  @NonNull
  public final View viewStrip;

  /**
   * Passes the root and the observed-field count to the base class, then stores each resolved view
   * in the same-named final field.
   */
  protected FragmentAttendanceHistoryCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, CardView cvAnnotation, CardView cvStaff,
      Spinner spinSite, TextView tvAbsent, TextView tvLeave, TextView tvName, TextView tvPresent,
      TextView tvweeklyoff, View viewStrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.cvAnnotation = cvAnnotation;
    this.cvStaff = cvStaff;
    this.spinSite = spinSite;
    this.tvAbsent = tvAbsent;
    this.tvLeave = tvLeave;
    this.tvName = tvName;
    this.tvPresent = tvPresent;
    this.tvweeklyoff = tvweeklyoff;
    this.viewStrip = viewStrip;
  }

  @NonNull
  public static FragmentAttendanceHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may be null, and attachToRoot decides whether the
    // new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAttendanceHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the calendar layout under root and returns its binding.
    return ViewDataBinding.<FragmentAttendanceHistoryCalendarBinding>inflateInternal(inflater, R.layout.fragment_attendance_history_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttendanceHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAttendanceHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendanceHistoryCalendarBinding>inflateInternal(inflater, R.layout.fragment_attendance_history_calendar, null, false, component);
  }

  public static FragmentAttendanceHistoryCalendarBinding bind(@NonNull View view) {
    // Binds a view already inflated from the calendar layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAttendanceHistoryCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base binding type that the inherited bind returns. This is valid only for a view
    // inflated from this layout.
    return (FragmentAttendanceHistoryCalendarBinding)bind(component, view, R.layout.fragment_attendance_history_calendar);
  }
}
