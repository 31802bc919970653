/*
 * Stores the user's profile, site, shift, sync timestamps and app settings as key-value pairs in
 * one private preferences file named "SharedPreference", and reads them back with fixed defaults.
 * Each setter opens an editor on that file, writes one or more keys and calls apply(). The
 * in-memory values therefore change at once, while the disk write happens in the background. Each
 * getter reopens the same file and reads one key. setUserData fills most profile keys in one step,
 * narrower setters later overwrite single keys, and clearAllData empties the whole file. Getters
 * and setters must agree on key strings and value types, because a renamed key leaves any value
 * stored under the old name unreachable.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreference {
	/**
	 * Shared by every instance; each setter replaces it with a new editor on the same file and
	 * calls apply() on it before returning.
	 */
	public static SharedPreferences.Editor edt;
	/**
	 * Used only to open the preferences file; the file name and MODE_PRIVATE are fixed, so any
	 * Context of this app resolves to the same store.
	 */
	private Context mContext;
  public SharedPreference(Context mContext) {
    this.mContext = mContext;
  }
  /**
   * Writes every profile, site and shift field through one editor, so they are committed by a
   * single apply(). Per the SharedPreferences contract, passing null for any of these values
   * removes its key, and the matching getter then returns its default, usually "". Several keys
   * written here are shared with single-key setters below: setGeoID rewrites site_id and
   * setUserPhoneNo rewrites userPhone.
   */
  public void setUserData(String internalid,String userId,String userName,String userEmail,String userPhone,String companyName ,String branch
  ,String sosmobilenumber,String city,String state,String site_latitude,String site_longitude,String radius,String siteId,String empcode,String sitename,String supervisorname
  ,String shiftstarttime,String shiftendtime,String isfacemandatory,String accesstoken){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("internalId", internalid);
    edt.putString("userId", userId);
    edt.putString("userName", userName);
    edt.putString("userEmail", userEmail);
    edt.putString("userPhone", userPhone);
    edt.putString("companyName", companyName);
    edt.putString("branch", branch);
    edt.putString("SOSMOBILENUMBER", sosmobilenumber);
    edt.putString("city", city);
    edt.putString("state", state);
    edt.putString("site_latitude", site_latitude);
    edt.putString("site_longitude", site_longitude);
    edt.putString("radius", radius);
    edt.putString("site_id", siteId);
    edt.putString("EMP_CODE", empcode);
    edt.putString("site_name",sitename );
    edt.putString("SupervisorName",supervisorname );
    edt.putString("ShiftStartTime",shiftstarttime );
    edt.putString("ShiftEndTime",shiftendtime );
    edt.putString("is_face_mandatory",isfacemandatory );
    // The token is written only when it is non-empty, so a call with a null or "" token keeps any
    // previously stored ACESSTOKEN instead of erasing it.
    if (!TextUtils.isEmpty(accesstoken))
    edt.putString("ACESSTOKEN",accesstoken );
    edt.apply();
  }

  public void setattendance_allowed_from(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("attendance_allowed_from", value);
    edt.apply();
  }
  /**
   * Returns null rather than "" when the key was never set or after clearAllData, so callers have
   * to handle null; the other user-status getters below behave the same way.
   */
  public String getattendance_allowed_from() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("attendance_allowed_from", null);
  }
  public void setWhenUserStatusPulling(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    // The key string includes the '(' character, and getWhenUserStatusPulling reads the identical
    // string, so both have to change together or stored values become unreachable.
    edt.putString("WhenUserStatusPulling(", value);
    edt.apply();
  }
  public String getWhenUserStatusPulling() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("WhenUserStatusPulling(", null);
  }

  /**
   * Stored under UserStatusPullingFutureDate, not under a key named UserStatus; getUserStatus
   * reads that same key.
   */
  public void setUserStatus(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("UserStatusPullingFutureDate", value);
    edt.apply();
  }
  public String getUserStatus() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("UserStatusPullingFutureDate", null);
  }

  public void setUserStatusmsg(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("UserStatusmsg", value);
    edt.apply();
  }
  public String getUserStatusmsg() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("UserStatusmsg", null);
  }

  public void setUserStatusVersion(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("UserStatusVersion", value);
    edt.apply();
  }
  public String getUserStatusVersion() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("UserStatusVersion", null);
  }
  public void setUserStatusVersionmadatory(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("UserStatusVersionmadatory", value);
    edt.apply();
  }
  public String getUserStatusVersionmadatory() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("UserStatusVersionmadatory", null);
  }

  /**
   * The profile getters from here on fall back to "" when a key is absent, including when
   * setUserData stored null for it.
   */
  public String getInternalId(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("internalId", "");
  }
  public String getUserId(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("userId", "");
  }
  public String getUserName(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("userName", "");
  }
  public String getUserPhoneNo(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("userPhone", "");
  }
  /**
   * Overwrites only the phone number written by setUserData and leaves the other profile keys as
   * they were.
   */
  public void setUserPhoneNo(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("userPhone", value);
    edt.apply();
  }

  /**
   * Writes the same userId key that setUserData fills and that getTourStatus in SugarOrmUtils
   * reads to filter tours.
   */
  public void set_Userid(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("userId", value);
    edt.apply();
  }

  /**
   * Defaults to "0", not "", so a fresh or cleared store reads as "0".
   */
  public String getis_face_registered_or_not(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("is_face_registered_or_not", "0");
  }
  public void setis_face_registered_or_not(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("is_face_registered_or_not", value);
    edt.apply();
  }

  /**
   * Shares the punchintime key with getLastPunchInTime and setLastPunchInTime, so a write through
   * either pair is visible through both.
   */
  public String getPunchInTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("punchintime", "");
  }
  public void setPunchInTime(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("punchintime", value);
    edt.apply();
  }
  public String getNotiToken() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("notiToken", "");
  }
  public void setNotiToken(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("notiToken", value);
    edt.apply();
  }
  public String getSiteSupervisor() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SiteSupervisor", "");
  }
  public void setSiteSupervisor(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("SiteSupervisor", value);
    edt.apply();
  }
  public String getUserEmail(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("userEmail", "");
  }
  public String getUserCompanyName(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("companyName", "");
  }
  /**
   * Reads is_face_mandatory, which only setUserData writes in this class.
   */
  public String getIsFaceRegistrationMandatory(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("is_face_mandatory", "");
  }
  public String getEmpcode(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("EMP_CODE", "");
  }
  public String getSupervisorName(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SupervisorName", "");
  }
  public String getShiftStartTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("ShiftStartTime", "");
  }
  public String getShiftEndTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("ShiftEndTime", "");
  }
  public String getUserBranch(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("branch", "");
  }
  public String getUserCity(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("city", "");
  }
  public String getUserState(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("state", "");
  }
  public String getSiteLat(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("site_latitude", "");
  }
  public String getGeoID(){
     SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
     return prefs.getString("site_id", "");
  }
  
  /**
   * Replaces only site_id; the site name, coordinates and radius keep the values setUserData
   * stored.
   */
  public void setGeoID(String value){
     edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
     edt.putString("site_id", value);
     edt.apply();
  }
  
  public String getSiteLong(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("site_longitude", "");
  }
  public String getSiteRadius(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("radius", "");
  }
  public String getSiteName(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("site_name", "");
  }
  public void setGcmregistrationid(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("gcmid", value);
    edt.putString("gcmid", value);
    edt.apply();
  }
  public String getGcmregistrationid(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("gcmid", "");
  }
  public String getSOSPHONENUMBER() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SOSMOBILENUMBER", "");
  }

  /**
   * Boolean key; when it was never written, the getter returns false.
   */
  public boolean getOverDrawPermissionDenied(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getBoolean("overdraw_permission", false);
  }
  public void setOverDrawPermissionDenied(boolean isavailable){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putBoolean("overdraw_permission", isavailable);
    edt.apply();
  }
  /**
   * Reads the key spelled ACESSTOKEN, matching the spelling setUserData writes; in this class no
   * other method writes that key.
   */
  public String getAccesToken(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("ACESSTOKEN", "");
  }

  /**
   * Stores whatever string the caller passes; no interval is checked or computed here despite the
   * key name.
   */
  public void setLastInformationRefreshedDateTime(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("IsExecutiveDataRefreshedinLastTenMin", value);
    edt.apply();
  }
  public String getLastInformationRefreshedDateTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("IsExecutiveDataRefreshedinLastTenMin", "");
  }

  /**
   * Stored as a long, and returns 0 when it was never saved or after clearAllData.
   */
  public long getLastMasterSyncTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getLong("last_master_sync_time",0);
  }
  public void setLastMasterSyncTime(long lastMasterSyncTime){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putLong("last_master_sync_time", lastMasterSyncTime);
    edt.apply();
  }
  /**
   * Removes every key in the file, including language, token, sync times and the campaign
   * interval. Afterwards each getter returns its default, e.g. getLanguage gives "en",
   * getMinutesFotCallCampaignApi gives 720 and getUserStatus gives null.
   */
  public void clearAllData() {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.clear();
    edt.apply();
  }

  /**
   * Falls back to "en" when no language code has been stored.
   */
  public String getLanguage(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("LanguageCode", "en");
  }

  public void setLanguage(String lang){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("LanguageCode", lang);
    edt.apply();
  }

  public String getAttendance(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("Attendance", "");
  }

  public void setAttendance(String lang){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("Attendance", lang);
    edt.apply();
  }


  public String getLastPunchInTime() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("punchintime", "");
  }
  public void setLastPunchInTime(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("punchintime", value);
    edt.apply();
  }
  public String getLastPunchOutTime() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("punchouttime", "");
  }
  public void setLastPunchOutTime(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("punchouttime", value);
    edt.apply();
  }

  /**
   * SelectedSite is a separate key from site_name, so changing the selected site here does not
   * change what getSiteName returns.
   */
  public String getSelectedSiteName() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SelectedSite", "");
  }
  public void setSelectedSiteName(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("SelectedSite", value);
    edt.apply();
  }
  public String getSelectedShift() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SelectedShift", "");
  }
  public void setSelectedShift(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("SelectedShift", value);
    edt.apply();

  }
  public String getLoginVersionOfApp(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("LoginVersionOfApp", "");
  }

  public void setLoginVersionOfApp(String loginVersionOfApp){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("LoginVersionOfApp", loginVersionOfApp);
    edt.apply();
  }
  public String getSelectedShiftid() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SelectedShiftId", "");
  }
  public void setSelectedShiftid(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("SelectedShiftId", value);
    edt.apply();

  }
  public String getLastFaceRegisterPath() {
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("lastimagepath", "");
  }
  public void setLastFaceRegisterPath(String value) {
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("lastimagepath", value);
    edt.apply();

  }

  /**
   * Reads SelectedSiteID, which only setSelectedSiteID writes; it is independent of the site_id
   * key used by getGeoID and setGeoID.
   */
  public String getSelectedSiteID(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("SelectedSiteID", "");
  }

  public void setFaceRegisterStatus(String value){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("face_register_status", value);
    edt.apply();
  }
  /**
   * Defaults to "0" like getis_face_registered_or_not, but it uses its own key
   * face_register_status, so the two values can differ.
   */
  public String getFaceRegisterStatus(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getString("face_register_status", "0");
  }
  public void setSelectedSiteID(String siteId){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putString("SelectedSiteID", siteId);
    edt.apply();
  }

  /**
   * The key comes from Constant; getLastDateTimeOfCampaignApi reads the same constant and returns
   * 0 when nothing is stored.
   */
  public void setLastDateTimeOfCampaignApi(long lastDate){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putLong(Constant.LAST_DATE_TIME_OF_CAMPAIGN_API, lastDate);
    edt.apply();
  }
  public long getLastDateTimeOfCampaignApi(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getLong(Constant.LAST_DATE_TIME_OF_CAMPAIGN_API, 0);
  }

  public void setMinutesFotCallCampaignApi(long min){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putLong(Constant.CALL_CAMPAIGN_API_AFTER_MINUTES, min);
    edt.apply();
  }

  /**
   * Falls back to 720 when no value has been saved; the stored number is returned exactly as
   * given, with no conversion.
   */
  public long getMinutesFotCallCampaignApi(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getLong(Constant.CALL_CAMPAIGN_API_AFTER_MINUTES, 720L);
  }

  /**
   * Stored as a long under Constant.LAST_LOGIN_TIME; getLastLoginTime returns 0 when nothing is
   * stored.
   */
  public void setLastLoginTime(long min){
    edt = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE).edit();
    edt.putLong(Constant.LAST_LOGIN_TIME, min);
    edt.apply();
  }

  public long getLastLoginTime(){
    SharedPreferences prefs = mContext.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    return prefs.getLong(Constant.LAST_LOGIN_TIME, 0);
  }
}
