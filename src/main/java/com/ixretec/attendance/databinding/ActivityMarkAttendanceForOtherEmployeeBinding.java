/*
 * Holds typed references to the views of the activity_mark_attendance_for_other_employee layout
 * and offers static methods that inflate that layout or attach to a view already inflated from it.
 * Unlike the ESI/GHI binding, it declares no bindable variable and no setViewModel, so no binding
 * expression pushes data into these views. Callers read the public final fields and set text,
 * listeners and spinner contents themselves. Each field is assigned once in the constructor from
 * the parameter of the same name.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixretec.attendance.R;

/**
 * Abstract, so every instance is a subclass obtained through inflate or bind.
 */
public abstract class ActivityMarkAttendanceForOtherEmployeeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarlayout;
    @NonNull
    public final ImageView btnback;
    @NonNull
    public final Button checkLocation;
    @NonNull
    public final CardView cvStaff;
    @NonNull
    public final ImageView ivEmpCode;
    @NonNull
    public final ImageView ivMobile;
    @NonNull
    public final ImageView ivShift;
    @NonNull
    public final ImageView ivSite;
    @NonNull
    public final ImageView ivSupervisor;
    @NonNull
    public final ImageView ivUser;
    @NonNull
    public final ImageView ivallocatedshift;
    @NonNull
    public final ImageView ivallocatedsite;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageView prev;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Only the spinner view is held here; its adapter and selection must be set by callers.
     */
    @NonNull
    public final AppCompatSpinner spinShift;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * tvEnter and tvExit are TableRow rows, while tventry and tvexit below are TextViews. tvExit
     * and tvexit differ only in letter case and are separate fields.
     */
    @NonNull
    public final TableRow tvEnter;
    @NonNull
    public final TableRow tvExit;
    @NonNull
    public final TextView tvIntime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOuttime;
    @NonNull
    public final TextView tvSetSite;
    @NonNull
    public final TextView tvShift;
    @NonNull
    public final TextView tvShifttime;
    @NonNull
    public final TextView tvSite;
    @NonNull
    public final TextView tvSiteH;
    @NonNull
    public final TextView tvSupervisor;
    @NonNull
    public final TextView tvTotaltime;
    @NonNull
    public final TextView tvallocatedShift;
    @NonNull
    public final TextView tvallocatedSite;
    @NonNull
    public final TextView tvempcode;
    @NonNull
    public final TextView tventry;
    @NonNull
    public final TextView tvexit;
    @NonNull
    public final TextView tvmobile;
    @NonNull
    public final TextView tvsetEmpcode;
    @NonNull
    public final TextView tvsetMobile;
    @NonNull
    public final TextView tvsetSiteH;
    @NonNull
    public final TextView tvsetSupervisor;
    @NonNull
    public final TextView tvsetUsername;
    @NonNull
    public final TextView tvsetallocatedShift;
    @NonNull
    public final TextView tvsetallocatedSite;
    /**
     * Typed only as View, so text or image methods need a cast.
     */
    @NonNull
    public final View viewStrip;

    /**
     * The parameter list is sorted by character code, with uppercase before lowercase, as in
     * tvTotaltime before tvallocatedShift. A subclass must pass views in exactly this sequence, or
     * views land in the wrong fields. The compiler would not catch swaps between neighbours of the
     * same type, such as the many TextViews.
     */
    protected ActivityMarkAttendanceForOtherEmployeeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbarlayout, ImageView btnback, Button checkLocation, CardView cvStaff,
        ImageView ivEmpCode, ImageView ivMobile, ImageView ivShift, ImageView ivSite, ImageView ivSupervisor,
        ImageView ivUser, ImageView ivallocatedshift, ImageView ivallocatedsite, ImageView next, ImageView prev,
        ScrollView scrollView, AppCompatSpinner spinShift, Toolbar toolbar, TextView toolbarTitle, TableRow tvEnter,
        TableRow tvExit, TextView tvIntime, TextView tvName, TextView tvOuttime, TextView tvSetSite, TextView tvShift,
        TextView tvShifttime, TextView tvSite, TextView tvSiteH, TextView tvSupervisor, TextView tvTotaltime,
        TextView tvallocatedShift, TextView tvallocatedSite, TextView tvempcode, TextView tventry, TextView tvexit,
        TextView tvmobile, TextView tvsetEmpcode, TextView tvsetMobile, TextView tvsetSiteH, TextView tvsetSupervisor,
        TextView tvsetUsername, TextView tvsetallocatedShift, TextView tvsetallocatedSite, View viewStrip) {
        // _localFieldCount tells the parent how many observable fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.btnback = btnback;
        this.checkLocation = checkLocation;
        this.cvStaff = cvStaff;
        this.ivEmpCode = ivEmpCode;
        this.ivMobile = ivMobile;
        this.ivShift = ivShift;
        this.ivSite = ivSite;
        this.ivSupervisor = ivSupervisor;
        this.ivUser = ivUser;
        this.ivallocatedshift = ivallocatedshift;
        this.ivallocatedsite = ivallocatedsite;
        this.next = next;
        this.prev = prev;
        this.scrollView = scrollView;
        this.spinShift = spinShift;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvEnter = tvEnter;
        this.tvExit = tvExit;
        this.tvIntime = tvIntime;
        this.tvName = tvName;
        this.tvOuttime = tvOuttime;
        this.tvSetSite = tvSetSite;
        this.tvShift = tvShift;
        this.tvShifttime = tvShifttime;
        this.tvSite = tvSite;
        this.tvSiteH = tvSiteH;
        this.tvSupervisor = tvSupervisor;
        this.tvTotaltime = tvTotaltime;
        this.tvallocatedShift = tvallocatedShift;
        this.tvallocatedSite = tvallocatedSite;
        this.tvempcode = tvempcode;
        this.tventry = tventry;
        this.tvexit = tvexit;
        this.tvmobile = tvmobile;
        this.tvsetEmpcode = tvsetEmpcode;
        this.tvsetMobile = tvsetMobile;
        this.tvsetSiteH = tvsetSiteH;
        this.tvsetSupervisor = tvsetSupervisor;
        this.tvsetUsername = tvsetUsername;
        this.tvsetallocatedShift = tvsetallocatedShift;
        this.tvsetallocatedSite = tvsetallocatedSite;
        this.viewStrip = viewStrip;
    }

    @NonNull
    public static ActivityMarkAttendanceForOtherEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarkAttendanceForOtherEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout against root, adds it there only when attachToRoot is true, and
        // returns the binding cast to this type.
        return ViewDataBinding.<ActivityMarkAttendanceForOtherEmployeeBinding>inflateInternal(inflater, R.layout.activity_mark_attendance_for_other_employee, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMarkAttendanceForOtherEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits a view the caller places itself, such as an activity's content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarkAttendanceForOtherEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, the layout root's own layout parameters are not resolved against any
        // parent.
        return ViewDataBinding.<ActivityMarkAttendanceForOtherEmployeeBinding>inflateInternal(inflater, R.layout.activity_mark_attendance_for_other_employee, null, false, component);
    }
    public static ActivityMarkAttendanceForOtherEmployeeBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMarkAttendanceForOtherEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding to build, so the view is expected to come
        // from activity_mark_attendance_for_other_employee.
        return (ActivityMarkAttendanceForOtherEmployeeBinding)bind(component, view, R.layout.activity_mark_attendance_for_other_employee);
    }
}
