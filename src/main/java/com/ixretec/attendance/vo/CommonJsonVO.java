/*
 * Gson envelope for server replies. It carries msg and status text and, depending on the call,
 * arrays of geofences, login users, references, attendance entries, staff, roster and shift
 * timings, plus an access token. Any key missing from a reply leaves its field null, so callers
 * check before iterating.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class CommonJsonVO {

  @SerializedName("msg")
  public String msg;
  /**
   * status is text, so it compares with string codes such as those in Urls.
   */
  @SerializedName("status")
  public String status;
  @SerializedName("geofence_data")
  private CioMasterVO[] geofenceData;
  /**
   * The login_data key fills the array exposed as getData.
   */
  @SerializedName("login_data")
  private UserMasterVO[] data;
  @SerializedName("reference")
  private ReferenceMasterVO[] referenceMasterVOs;
  @SerializedName("attendance_data")
  private AttendanceHistoryVO[] attendanceHistoryVOs;
  @SerializedName("executive_data")
  private StaffMasterVO[] executiveData;
  /**
   * The token is kept as received, and nothing here stores or refreshes it.
   */
  @SerializedName("access_token")
  private String accessToken;
  /**
   * The JSON key is roaster, matching the RoasterVO type name.
   */
  @SerializedName("roaster")
  private RoasterVO[] roaster;
  @SerializedName("shift_timing")
  private ShiftTiming[] shiftTiming;

  public void setData(UserMasterVO[] data) {
    this.data = data;
  }

  public void setGeofenceData(CioMasterVO[] geofenceData) {
    this.geofenceData = geofenceData;
  }

  public String getMsg() {
    return msg;
  }

  public CioMasterVO[] getGeofenceData() {
    return geofenceData;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public UserMasterVO[] getData() {
    return data;
  }

  public ReferenceMasterVO[] getReferenceMasterVOs() {
    return referenceMasterVOs;
  }

  public void setReferenceMasterVOs(ReferenceMasterVO[] referenceMasterVOs) {
    this.referenceMasterVOs = referenceMasterVOs;
  }

  public AttendanceHistoryVO[] getAttendanceHistoryVOs() {
    return attendanceHistoryVOs;
  }

  public void setAttendanceHistoryVOs(AttendanceHistoryVO[] attendanceHistoryVOs) {
    this.attendanceHistoryVOs = attendanceHistoryVOs;
  }

  public StaffMasterVO[] getExecutiveData() {
    return executiveData;
  }

  public void setExecutiveData(StaffMasterVO[] executiveData) {
    this.executiveData = executiveData;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public RoasterVO[] getRoaster() {
    return roaster;
  }

  public void setRoaster(RoasterVO[] roaster) {
    this.roaster = roaster;
  }

  public ShiftTiming[] getShiftTiming() {
    return shiftTiming;
  }

  public void setShiftTiming(ShiftTiming[] shiftTiming) {
    this.shiftTiming = shiftTiming;
  }
}
