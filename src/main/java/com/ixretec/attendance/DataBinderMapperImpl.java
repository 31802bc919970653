/*
 * Links layout resources to their binding classes. A static table turns each R.layout id into a
 * small local index from 1 to 34, and getDataBinder switches on that index. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding
 * from the component and view. getLayoutId maps the other way, from a tag string back to an
 * R.layout id, and convertBrIdToString turns a small integer id into a property name. The lookup
 * tables are filled in static initializers and only read afterwards. collectDependencies returns
 * the library's base adapters mapper so it can be consulted alongside this one.
 */
package com.ixretec.attendance;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.databinding.ActivityAdvanceSalaryBindingImpl;
import com.ixretec.attendance.databinding.ActivityAdvanceSalaryWithDrawHistoryBindingImpl;
import com.ixretec.attendance.databinding.ActivityApplyWeeklyOffBindingImpl;
import com.ixretec.attendance.databinding.ActivityCampaignDetailsBindingImpl;
import com.ixretec.attendance.databinding.ActivityEmpLetterBindingImpl;
import com.ixretec.attendance.databinding.ActivityEsiGhiCardBindingImpl;
import com.ixretec.attendance.databinding.ActivityMarkAttendanceForOtherEmployeeBindingImpl;
import com.ixretec.attendance.databinding.ActivityNotificationBindingImpl;
import com.ixretec.attendance.databinding.ActivityProfileBindingImpl;
import com.ixretec.attendance.databinding.ActivityRefyneWebViewBindingImpl;
import com.ixretec.attendance.databinding.ActivitySalarySlipBindingImpl;
import com.ixretec.attendance.databinding.ActivitySalarySlipListBindingImpl;
import com.ixretec.attendance.databinding.ActivitySearchEmployeeForAttendanceBindingImpl;
import com.ixretec.attendance.databinding.ActivityVaccinationBindingImpl;
import com.ixretec.attendance.databinding.CampaignWinnerListItemBindingImpl;
import com.ixretec.attendance.databinding.CampaignsItemBindingImpl;
import com.ixretec.attendance.databinding.FragmentAttendaceHistoryListBindingImpl;
import com.ixretec.attendance.databinding.FragmentAttendanceHistoryCalendarBindingImpl;
import com.ixretec.attendance.databinding.FragmentFaceRegisterStatusPopupBindingImpl;
import com.ixretec.attendance.databinding.FragmentFutureRoasterPlanBindingImpl;
import com.ixretec.attendance.databinding.FragmentLanguageBindingImpl;
import com.ixretec.attendance.databinding.FragmentManualPunchINDialogBindingImpl;
import com.ixretec.attendance.databinding.FragmentMarkAttendanceDashboardBindingImpl;
import com.ixretec.attendance.databinding.FragmentMobileNoChangeDialogBindingImpl;
import com.ixretec.attendance.databinding.FragmentTestDashboardBindingImpl;
import com.ixretec.attendance.databinding.FragmentViewpagerDahboardBindingImpl;
import com.ixretec.attendance.databinding.ItemRoasterBindingImpl;
import com.ixretec.attendance.databinding.RecAdvacesalaryHistoryLayoutBindingImpl;
import com.ixretec.attendance.databinding.RecEarndedLayoutBindingImpl;
import com.ixretec.attendance.databinding.RecEmpLetterLayoutBindingImpl;
import com.ixretec.attendance.databinding.RecNotificationBindingImpl;
import com.ixretec.attendance.databinding.RecSalaryListLayoutBindingImpl;
import com.ixretec.attendance.databinding.RecSevenDataLayoutBindingImpl;
import com.ixretec.attendance.databinding.RequestAccessoriesItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run from 1 to 34 with no gaps. They only need to be distinct and positive,
   * because getDataBinder treats 0 as "not in the table", and 0 is what SparseIntArray.get returns
   * for a missing key. Each index is used in two places: as a value in INTERNAL_LAYOUT_ID_LOOKUP
   * and as a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYADVANCESALARY = 1;

  private static final int LAYOUT_ACTIVITYADVANCESALARYWITHDRAWHISTORY = 2;

  private static final int LAYOUT_ACTIVITYAPPLYWEEKLYOFF = 3;

  private static final int LAYOUT_ACTIVITYCAMPAIGNDETAILS = 4;

  private static final int LAYOUT_ACTIVITYEMPLETTER = 5;

  private static final int LAYOUT_ACTIVITYESIGHICARD = 6;

  private static final int LAYOUT_ACTIVITYMARKATTENDANCEFOROTHEREMPLOYEE = 7;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 8;

  private static final int LAYOUT_ACTIVITYPROFILE = 9;

  private static final int LAYOUT_ACTIVITYREFYNEWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYSALARYSLIP = 11;

  private static final int LAYOUT_ACTIVITYSALARYSLIPLIST = 12;

  private static final int LAYOUT_ACTIVITYSEARCHEMPLOYEEFORATTENDANCE = 13;

  private static final int LAYOUT_ACTIVITYVACCINATION = 14;

  private static final int LAYOUT_CAMPAIGNWINNERLISTITEM = 15;

  private static final int LAYOUT_CAMPAIGNSITEM = 16;

  private static final int LAYOUT_FRAGMENTATTENDACEHISTORYLIST = 17;

  private static final int LAYOUT_FRAGMENTATTENDANCEHISTORYCALENDAR = 18;

  private static final int LAYOUT_FRAGMENTFACEREGISTERSTATUSPOPUP = 19;

  private static final int LAYOUT_FRAGMENTFUTUREROASTERPLAN = 20;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 21;

  private static final int LAYOUT_FRAGMENTMANUALPUNCHINDIALOG = 22;

  private static final int LAYOUT_FRAGMENTMARKATTENDANCEDASHBOARD = 23;

  private static final int LAYOUT_FRAGMENTMOBILENOCHANGEDIALOG = 24;

  private static final int LAYOUT_FRAGMENTTESTDASHBOARD = 25;

  private static final int LAYOUT_FRAGMENTVIEWPAGERDAHBOARD = 26;

  private static final int LAYOUT_ITEMROASTER = 27;

  private static final int LAYOUT_RECADVACESALARYHISTORYLAYOUT = 28;

  private static final int LAYOUT_RECEARNDEDLAYOUT = 29;

  private static final int LAYOUT_RECEMPLETTERLAYOUT = 30;

  private static final int LAYOUT_RECNOTIFICATION = 31;

  private static final int LAYOUT_RECSALARYLISTLAYOUT = 32;

  private static final int LAYOUT_RECSEVENDATALAYOUT = 33;

  private static final int LAYOUT_REQUESTACCESSORIESITEM = 34;

  /**
   * Keyed by R.layout id, valued by the local index constants above, with room for the 34 entries
   * the static block adds. To add a layout, you need a new constant, a put here, a case in
   * getDataBinder with its tag string, and an entry in InnerLayoutIdLookup. Leaving out any one of
   * these makes the two lookup directions disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs a resource id with its local index. For example, R.layout.activity_profile is
    // stored with the value 9, so a later get on that id yields 9 and selects the
    // LAYOUT_ACTIVITYPROFILE case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advance_salary, LAYOUT_ACTIVITYADVANCESALARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advance_salary_with_draw_history, LAYOUT_ACTIVITYADVANCESALARYWITHDRAWHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_weekly_off, LAYOUT_ACTIVITYAPPLYWEEKLYOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_details, LAYOUT_ACTIVITYCAMPAIGNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emp_letter, LAYOUT_ACTIVITYEMPLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_esi_ghi_card, LAYOUT_ACTIVITYESIGHICARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mark_attendance_for_other_employee, LAYOUT_ACTIVITYMARKATTENDANCEFOROTHEREMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refyne_web_view, LAYOUT_ACTIVITYREFYNEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_salary_slip, LAYOUT_ACTIVITYSALARYSLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_salary_slip_list, LAYOUT_ACTIVITYSALARYSLIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_employee_for_attendance, LAYOUT_ACTIVITYSEARCHEMPLOYEEFORATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vaccination, LAYOUT_ACTIVITYVACCINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_winner_list_item, LAYOUT_CAMPAIGNWINNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaigns_item, LAYOUT_CAMPAIGNSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attendace_history_list, LAYOUT_FRAGMENTATTENDACEHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attendance_history_calendar, LAYOUT_FRAGMENTATTENDANCEHISTORYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_register_status_popup, LAYOUT_FRAGMENTFACEREGISTERSTATUSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_roaster_plan, LAYOUT_FRAGMENTFUTUREROASTERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_punch_i_n_dialog, LAYOUT_FRAGMENTMANUALPUNCHINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mark_attendance_dashboard, LAYOUT_FRAGMENTMARKATTENDANCEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_no_change_dialog, LAYOUT_FRAGMENTMOBILENOCHANGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_dashboard, LAYOUT_FRAGMENTTESTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewpager_dahboard, LAYOUT_FRAGMENTVIEWPAGERDAHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roaster, LAYOUT_ITEMROASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_advacesalary_history_layout, LAYOUT_RECADVACESALARYHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_earnded_layout, LAYOUT_RECEARNDEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_emp_letter_layout, LAYOUT_RECEMPLETTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_notification, LAYOUT_RECNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_salary_list_layout, LAYOUT_RECSALARYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_seven_data_layout, LAYOUT_RECSEVENDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_accessories_item, LAYOUT_REQUESTACCESSORIESITEM);
  }

  /**
   * Builds a binding for a single root view inflated from layoutId. There are three outcomes. It
   * returns null when the id is not in the table, leaving the id to other mappers. It throws
   * RuntimeException when the view has no tag. It throws IllegalArgumentException when the tag
   * does not name the expected layout. Otherwise it returns a fresh binding built from component
   * and view, and nothing is cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a resource id that is not listed above
    // gives 0 and skips straight to the null return. For example, the id of a layout without data
    // binding lands here and yields null without the view being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of the listed layouts, so views from
      // unrelated layouts never need a tag. A missing tag on a known layout is an error rather
      // than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 34 has its own case, and each case either returns a binding or
      // throws, so no case falls through to the next. Each case compares the tag with a fixed
      // string via that string's equals. A tag of another type, such as an Integer, simply fails
      // the comparison and is reported with its toString in the exception message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVANCESALARY: {
          // The suffix "_0" is part of the exact string. A view tagged
          // "layout/activity_advance_salary" without the suffix, or with another suffix, fails the
          // comparison and reaches the throw below.
          if ("layout/activity_advance_salary_0".equals(tag)) {
            return new ActivityAdvanceSalaryBindingImpl(component, view);
          }
          // This throw is reached when the resource id says activity_advance_salary but the root
          // view's tag says something else. Throwing here, instead of returning null, stops a
          // binding from being built against a view hierarchy it does not match.
          throw new IllegalArgumentException("The tag for activity_advance_salary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANCESALARYWITHDRAWHISTORY: {
          if ("layout/activity_advance_salary_with_draw_history_0".equals(tag)) {
            return new ActivityAdvanceSalaryWithDrawHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advance_salary_with_draw_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYWEEKLYOFF: {
          if ("layout/activity_apply_weekly_off_0".equals(tag)) {
            return new ActivityApplyWeeklyOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_weekly_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMPAIGNDETAILS: {
          if ("layout/activity_campaign_details_0".equals(tag)) {
            return new ActivityCampaignDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_campaign_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLETTER: {
          if ("layout/activity_emp_letter_0".equals(tag)) {
            return new ActivityEmpLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emp_letter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESIGHICARD: {
          if ("layout/activity_esi_ghi_card_0".equals(tag)) {
            return new ActivityEsiGhiCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_esi_ghi_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKATTENDANCEFOROTHEREMPLOYEE: {
          if ("layout/activity_mark_attendance_for_other_employee_0".equals(tag)) {
            return new ActivityMarkAttendanceForOtherEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mark_attendance_for_other_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(c, v, R.layout.activity_profile) looks up index 9, reaches
        // this case, and returns an ActivityProfileBindingImpl only if v's tag equals
        // "layout/activity_profile_0".
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFYNEWEBVIEW: {
          if ("layout/activity_refyne_web_view_0".equals(tag)) {
            return new ActivityRefyneWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refyne_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALARYSLIP: {
          if ("layout/activity_salary_slip_0".equals(tag)) {
            return new ActivitySalarySlipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_salary_slip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALARYSLIPLIST: {
          if ("layout/activity_salary_slip_list_0".equals(tag)) {
            return new ActivitySalarySlipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_salary_slip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHEMPLOYEEFORATTENDANCE: {
          if ("layout/activity_search_employee_for_attendance_0".equals(tag)) {
            return new ActivitySearchEmployeeForAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_employee_for_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVACCINATION: {
          if ("layout/activity_vaccination_0".equals(tag)) {
            return new ActivityVaccinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vaccination is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNWINNERLISTITEM: {
          if ("layout/campaign_winner_list_item_0".equals(tag)) {
            return new CampaignWinnerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_winner_list_item is invalid. Received: " + tag);
        }
        // These tag checks are exact string matches, so a layout whose resource name and binding
        // class name differ only in spelling still needs its own literal here. For instance,
        // campaigns_item and campaign_winner_list_item are separate entries that never share a
        // case.
        case  LAYOUT_CAMPAIGNSITEM: {
          if ("layout/campaigns_item_0".equals(tag)) {
            return new CampaignsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaigns_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTENDACEHISTORYLIST: {
          if ("layout/fragment_attendace_history_list_0".equals(tag)) {
            return new FragmentAttendaceHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attendace_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTENDANCEHISTORYCALENDAR: {
          if ("layout/fragment_attendance_history_calendar_0".equals(tag)) {
            return new FragmentAttendanceHistoryCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attendance_history_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACEREGISTERSTATUSPOPUP: {
          if ("layout/fragment_face_register_status_popup_0".equals(tag)) {
            return new FragmentFaceRegisterStatusPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_register_status_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREROASTERPLAN: {
          if ("layout/fragment_future_roaster_plan_0".equals(tag)) {
            return new FragmentFutureRoasterPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_roaster_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        // The tag literal must match the key used for the same layout in InnerLayoutIdLookup
        // character for character. Otherwise getLayoutId would return an id whose binding this
        // method then refuses.
        case  LAYOUT_FRAGMENTMANUALPUNCHINDIALOG: {
          if ("layout/fragment_manual_punch_i_n_dialog_0".equals(tag)) {
            return new FragmentManualPunchINDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_punch_i_n_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKATTENDANCEDASHBOARD: {
          if ("layout/fragment_mark_attendance_dashboard_0".equals(tag)) {
            return new FragmentMarkAttendanceDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mark_attendance_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILENOCHANGEDIALOG: {
          if ("layout/fragment_mobile_no_change_dialog_0".equals(tag)) {
            return new FragmentMobileNoChangeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_no_change_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTDASHBOARD: {
          if ("layout/fragment_test_dashboard_0".equals(tag)) {
            return new FragmentTestDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGERDAHBOARD: {
          if ("layout/fragment_viewpager_dahboard_0".equals(tag)) {
            return new FragmentViewpagerDahboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewpager_dahboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROASTER: {
          if ("layout/item_roaster_0".equals(tag)) {
            return new ItemRoasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roaster is invalid. Received: " + tag);
        }
        case  LAYOUT_RECADVACESALARYHISTORYLAYOUT: {
          if ("layout/rec_advacesalary_history_layout_0".equals(tag)) {
            return new RecAdvacesalaryHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_advacesalary_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEARNDEDLAYOUT: {
          if ("layout/rec_earnded_layout_0".equals(tag)) {
            return new RecEarndedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_earnded_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEMPLETTERLAYOUT: {
          if ("layout/rec_emp_letter_layout_0".equals(tag)) {
            return new RecEmpLetterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_emp_letter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECNOTIFICATION: {
          if ("layout/rec_notification_0".equals(tag)) {
            return new RecNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_RECSALARYLISTLAYOUT: {
          if ("layout/rec_salary_list_layout_0".equals(tag)) {
            return new RecSalaryListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_salary_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECSEVENDATALAYOUT: {
          if ("layout/rec_seven_data_layout_0".equals(tag)) {
            return new RecSevenDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_seven_data_layout is invalid. Received: " + tag);
        }
        // Index 34, the last one. This is the highest value stored in INTERNAL_LAYOUT_ID_LOOKUP,
        // so no larger index can reach the switch.
        case  LAYOUT_REQUESTACCESSORIESITEM: {
          if ("layout/request_accessories_item_0".equals(tag)) {
            return new RequestAccessoriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_accessories_item is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is absent from the table. Every index from 1 to
    // 34 has a case that returns or throws, so a known id never gets here.
    return null;
  }

  /**
   * Variant for layouts whose content is given as an array of root views. With an empty switch, it
   * returns null in every case that does not throw. That covers a null or empty array, an unknown
   * layout id, and a known id whose first view is tagged. The only exception is a RuntimeException
   * when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of yielding null.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup and the same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted. Tags on the remaining views in the array are never
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a layout tag string to its R.layout id. Both a null tag and an unknown tag give 0,
   * matching the 0-means-absent convention of the id table. For example,
   * "layout/rec_notification_0" gives R.layout.rec_notification, while "layout/rec_notification"
   * without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check keeps a null tag from ever being used as a key in the HashMap lookup below.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a separate holder class, so its map is built the first time this line
    // runs. It is not built when the outer class loads, and callers that only use getDataBinder
    // never pay for it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Unboxing that null directly would throw
    // NullPointerException, so the ternary turns it into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a small integer id. Ids 0, 1 and 2 give "_all", "presenter" and
   * "viewModel". Any other id, including negative ones, gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list holding one other mapper, sized for exactly that one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call. Callers that keep the list get their own copy, and
    // nothing here is shared between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. As a separate static class, it is only
   * filled when that method is first called.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its three entries, keyed 0, 1 and 2 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 maps to "_all". The other two keys map to the property names "presenter" and
      // "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to R.layout id. Its 34 keys are the same
   * literals getDataBinder compares against. Combined with INTERNAL_LAYOUT_ID_LOOKUP, a tag can be
   * traced to a resource id and from there to a local index and its binding class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity is 34, one slot per listed layout. HashMap still resizes according to
     * its load factor, so the number is a sizing hint only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Worked example: the key "layout/activity_advance_salary_0" maps to
      // R.layout.activity_advance_salary. That id is stored in INTERNAL_LAYOUT_ID_LOOKUP with
      // index 1, and index 1 selects the ActivityAdvanceSalaryBindingImpl case, so every table
      // points to the same binding.
      sKeys.put("layout/activity_advance_salary_0", R.layout.activity_advance_salary);
      sKeys.put("layout/activity_advance_salary_with_draw_history_0", R.layout.activity_advance_salary_with_draw_history);
      sKeys.put("layout/activity_apply_weekly_off_0", R.layout.activity_apply_weekly_off);
      sKeys.put("layout/activity_campaign_details_0", R.layout.activity_campaign_details);
      sKeys.put("layout/activity_emp_letter_0", R.layout.activity_emp_letter);
      sKeys.put("layout/activity_esi_ghi_card_0", R.layout.activity_esi_ghi_card);
      sKeys.put("layout/activity_mark_attendance_for_other_employee_0", R.layout.activity_mark_attendance_for_other_employee);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_refyne_web_view_0", R.layout.activity_refyne_web_view);
      sKeys.put("layout/activity_salary_slip_0", R.layout.activity_salary_slip);
      sKeys.put("layout/activity_salary_slip_list_0", R.layout.activity_salary_slip_list);
      sKeys.put("layout/activity_search_employee_for_attendance_0", R.layout.activity_search_employee_for_attendance);
      sKeys.put("layout/activity_vaccination_0", R.layout.activity_vaccination);
      sKeys.put("layout/campaign_winner_list_item_0", R.layout.campaign_winner_list_item);
      sKeys.put("layout/campaigns_item_0", R.layout.campaigns_item);
      sKeys.put("layout/fragment_attendace_history_list_0", R.layout.fragment_attendace_history_list);
      sKeys.put("layout/fragment_attendance_history_calendar_0", R.layout.fragment_attendance_history_calendar);
      sKeys.put("layout/fragment_face_register_status_popup_0", R.layout.fragment_face_register_status_popup);
      sKeys.put("layout/fragment_future_roaster_plan_0", R.layout.fragment_future_roaster_plan);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_manual_punch_i_n_dialog_0", R.layout.fragment_manual_punch_i_n_dialog);
      sKeys.put("layout/fragment_mark_attendance_dashboard_0", R.layout.fragment_mark_attendance_dashboard);
      sKeys.put("layout/fragment_mobile_no_change_dialog_0", R.layout.fragment_mobile_no_change_dialog);
      sKeys.put("layout/fragment_test_dashboard_0", R.layout.fragment_test_dashboard);
      sKeys.put("layout/fragment_viewpager_dahboard_0", R.layout.fragment_viewpager_dahboard);
      sKeys.put("layout/item_roaster_0", R.layout.item_roaster);
      sKeys.put("layout/rec_advacesalary_history_layout_0", R.layout.rec_advacesalary_history_layout);
      sKeys.put("layout/rec_earnded_layout_0", R.layout.rec_earnded_layout);
      sKeys.put("layout/rec_emp_letter_layout_0", R.layout.rec_emp_letter_layout);
      sKeys.put("layout/rec_notification_0", R.layout.rec_notification);
      sKeys.put("layout/rec_salary_list_layout_0", R.layout.rec_salary_list_layout);
      sKeys.put("layout/rec_seven_data_layout_0", R.layout.rec_seven_data_layout);
      // Last entry, mirroring index 34. If a layout is added elsewhere but left out here,
      // getLayoutId returns 0 for its tag, even though getDataBinder still accepts that tag.
      sKeys.put("layout/request_accessories_item_0", R.layout.request_accessories_item);
    }
  }
}
