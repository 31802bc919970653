/*
 * Holds one employee's profile and app settings, both as read from JSON and as stored on the
 * device. Gson fills each field from the key named in its @SerializedName, and Sugar ORM, through
 * SugarRecord, stores the fields as columns of the UserMaster table. Every method only reads or
 * writes one field, so nothing is checked, converted or defaulted here. A key missing from the
 * JSON leaves a String field null and an int field 0. Most settings, coordinates and time limits
 * included, stay as the text the server sent, and each reader must parse them itself.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

/**
 * UserVO in this package names the same table, UserMaster, so keep that in mind before adding or
 * renaming fields in either class.
 */
@Table(name = "UserMaster")
public class UserMasterVO extends SugarRecord implements Serializable {

    /**
     * Employee code and staff id come from separate keys, and nothing here links or checks one
     * against the other.
     */
    @SerializedName("emp_code")
    private String empCode;

    @SerializedName("staff_id")
    private String staffId;

    @SerializedName("code")
    private String code;

    /**
     * The JSON key is guardname while the field and accessors say name. The annotation fixes the
     * key Gson reads, and Sugar ORM names its column after the Java field, so renaming the field
     * changes the stored column but not the JSON mapping.
     */
    @SerializedName("guardname")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("company")
    private String companyName;

    @SerializedName("email")
    private String email;

    @SerializedName("image")
    private String image;

    /**
     * As an int, this field holds 0 when the key is absent, so 0 cannot be told apart from a
     * missing supervisor. A value that is not an integer, such as "abc", makes Gson's parse fail
     * with an exception instead of being skipped.
     */
    @SerializedName("supervisor_id")
    private int supervisorId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("title")
    private String title;

    @SerializedName("role")
    private String role;

    @SerializedName("branch")
    private String branch;

    @SerializedName("shift_start_time")
    private String shiftStartTime;

    @SerializedName("shift_end_time")
    private String shiftEndTime;

    /**
     * The active flag is kept as raw text, so callers compare strings and no boolean conversion
     * happens here.
     */
    @SerializedName("active")
    private String active;

    @SerializedName("weekly_off")
    private String weeklyOff;

    /**
     * The annotation value must match the server's key character for character, spelling included,
     * or the field stays null after parsing.
     */
    @SerializedName("reffered_by")
    private String refferedBy;

    @SerializedName("father_name")
    private String fatherName;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    @SerializedName("comments")
    private String comments;

    @SerializedName("supervisor_name")
    private String supervisorName;

    @SerializedName("call_log")
    private String callLog;

    /**
     * The entry and exit limits are stored as text with no unit or format enforced, so whoever
     * reads them decides how to parse them.
     */
    @SerializedName("cio_entrytime_limit")
    private String cio_entrytime_limit;

    @SerializedName("cio_exittime_limit")
    private String cio_exittime_limit;

    /**
     * The location refresh, upload server and fused API settings are strings from the server. No
     * default applies when the keys are absent.
     */
    @SerializedName("location_refresh")
    private String location_refresh;

    @SerializedName("upload_server")
    private String upload_server;

    @SerializedName("fused_api")
    private String fused_api;

    @SerializedName("speed")
    private String speed;

    /**
     * The JSON key is just sos, and only the Java side uses the longer name sos_phone_number.
     */
    @SerializedName("sos")
    private String sos_phone_number;

    @SerializedName("latitude")
    private String latitude; //lat

    @SerializedName("longitude")
    private String longitude;

    /**
     * Latitude, longitude and radius are all text, so geofence code must parse each one. Any of
     * them may be null if the server omitted its key.
     */
    @SerializedName("radius")
    private String radius;

    @SerializedName("site_id")
    private String site_id;

    @SerializedName("sitename")
    private String sitename;

    @SerializedName("face_register_status")
    private String face_register_status;

    @SerializedName("billing_cycle")
    private String billing_cycle;

    @SerializedName("is_ot_enabled")
    private String is_ot_enabled;

    /**
     * This is a second int field. An absent key reads as 0, the same value the server would send
     * for an explicit 0.
     */
    @SerializedName("ignore_geofence_in_attendance")
    private int ignore_geofence_in_attendance;

    @SerializedName("attendance_allowed_from")
    private String attendance_allowed_from;

    @SerializedName("site_supervisor")
    private String site_supervisor;


    /**
     * Returns the raw int with no interpretation. For example, a response without
     * ignore_geofence_in_attendance gives 0 here.
     */
    public int getIgnore_geofence_in_attendance() {
        return ignore_geofence_in_attendance;
    }

    public void setIgnore_geofence_in_attendance(int ignore_geofence_in_attendance) {
        this.ignore_geofence_in_attendance = ignore_geofence_in_attendance;
    }

    public String getAttendance_allowed_from() {
        return attendance_allowed_from;
    }

    public void setAttendance_allowed_from(String attendance_allowed_from) {
        this.attendance_allowed_from = attendance_allowed_from;
    }


    public String getSite_supervisor() {
        return site_supervisor;
    }

    public void setSite_supervisor(String site_supervisor) {
        this.site_supervisor = site_supervisor;
    }

    /**
     * Like every setter below, this overwrites the field in memory only. The stored row changes
     * only when the record is saved through SugarRecord.
     */
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void setWeeklyOff(String weeklyOff) {
        this.weeklyOff = weeklyOff;
    }

    public void setRefferedBy(String refferedBy) {
        this.refferedBy = refferedBy;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * companyName is filled from the JSON key company, not company_name.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getActive() {
        return active;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public int getSupervisorId() {
        return supervisorId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTitle() {
        return title;
    }

    public String getRole() {
        return role;
    }

    public String getBranch() {
        return branch;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public String getWeeklyOff() {
        return weeklyOff;
    }

    public String getRefferedBy() {
        return refferedBy;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getComments() {
        return comments;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    /**
     * The call log setting arrives as text from the call_log key and is returned unchanged.
     */
    public String getCallLog() {
        return callLog;
    }

    public void setCallLog(String callLog) {
        this.callLog = callLog;
    }

    public String getCio_entrytime_limit() {
        return cio_entrytime_limit;
    }

    public void setCio_entrytime_limit(String cio_entrytime_limit) {
        this.cio_entrytime_limit = cio_entrytime_limit;
    }

    public String getCio_exittime_limit() {
        return cio_exittime_limit;
    }

    public void setCio_exittime_limit(String cio_exittime_limit) {
        this.cio_exittime_limit = cio_exittime_limit;
    }

    public String getLocation_refresh() {
        return location_refresh;
    }

    public void setLocation_refresh(String location_refresh) {
        this.location_refresh = location_refresh;
    }

    public String getUpload_server() {
        return upload_server;
    }

    public void setUpload_server(String upload_server) {
        this.upload_server = upload_server;
    }

    public String getFused_api() {
        return fused_api;
    }

    public void setFused_api(String fused_api) {
        this.fused_api = fused_api;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Returns whatever the sos key held, or null if the response had no such key.
     */
    public String getSos_phone_number() {
        return sos_phone_number;
    }

    public void setSos_phone_number(String sos_phone_number) {
        this.sos_phone_number = sos_phone_number;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    /**
     * face_register_status is a different key from the facerecognisation_status that UserVO reads,
     * so the two classes do not share this value.
     */
    public String getFace_register_status() {
        return face_register_status;
    }

    public void setFace_register_status(String face_register_status) {
        this.face_register_status = face_register_status;
    }

    public String getBilling_cycle() {
        return billing_cycle;
    }

    public void setBilling_cycle(String billing_cycle) {
        this.billing_cycle = billing_cycle;
    }

    /**
     * The overtime flag is text, not a boolean. Callers must compare it against the server's exact
     * value.
     */
    public String getIs_ot_enabled() {
        return is_ot_enabled;
    }

    public void setIs_ot_enabled(String is_ot_enabled) {
        this.is_ot_enabled = is_ot_enabled;
    }


}
