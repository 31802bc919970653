/*
 * Holds one attendance entry: site name and id, date, in and out times with their coordinates and
 * addresses, shift ids, status and face data. Gson fills it from the server keys given in each
 * @SerializedName. The @Table annotation names its stored table Attendance, and it extends
 * PacificVO. Every field except the face bytes is a string, exactly as received, so callers parse
 * times and coordinates themselves.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "Attendance")
public class AttendanceHistoryVO extends PacificVO implements Serializable {
    /**
     * Hands the context to PacificVO. The empty constructor below lets Gson and the ORM create
     * instances reflectively.
     */
    public AttendanceHistoryVO(Context context) {
        super(context);
    }

    public AttendanceHistoryVO() {
    }

    /**
     * The JSON key differs from the Java name. Renaming the field keeps the key but changes the
     * column the ORM derives from the field name.
     */
    @SerializedName("geofence_name")
    private String name;
    @SerializedName("geofence_id")
    private String geoFenceId;
    /**
     * date, inTime, outTime and totalTime are stored as raw text. No format is checked or enforced
     * here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("in_time")
    private String inTime;
    @SerializedName("out_time")
    private String outTime;
    @SerializedName("total_time")
    private String totalTime;
    /**
     * Coordinates are strings, and the in and out pairs are separate, so an entry with no
     * punch-out can leave the out fields null.
     */
    @SerializedName("inlat")
    private String inLat;
    @SerializedName("inlong")
    private String inLong;
    @SerializedName("inaddress")
    private String inAddress;
    @SerializedName("outlat")
    private String outLat;
    @SerializedName("outlong")
    private String outLong;
    @SerializedName("outaddress")
    private String outAddress;
    @SerializedName("source")
    private String source;
    @SerializedName("remark")
    private String remark;
    /**
     * face_path is text, while byteface_path below holds raw bytes under its own key. The two are
     * set independently.
     */
    @SerializedName("face_path")
    private String face_path;
    /**
     * Gson writes a byte array as a JSON array of numbers. Being Serializable, the whole entry,
     * bytes included, can be passed as a single object.
     */
    @SerializedName("byteface_path")
    private byte[] byteface_path;
    @SerializedName("attendance_type")
    private String attendance_type;
    /**
     * Punch-in and punch-out shift ids are kept apart from shift_id, so a punch-in and punch-out
     * can carry different shifts.
     */
    @SerializedName("punch_in_shift_id")
    private String punch_in_shift_id;
    @SerializedName("punch_out_shift_id")
    private String punch_out_shift_id;
    @SerializedName("status")
    private String status;
    @SerializedName("shift_id")
    private String shift_id;
    @SerializedName("manual_time")
    private String manual_time;

    public byte[] getByteface_path() {
        return byteface_path;
    }

    public void setByteface_path(byte[] byteface_path) {
        this.byteface_path = byteface_path;
    }

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getPunch_in_shift_id() {
        return punch_in_shift_id;
    }

    public void setPunch_in_shift_id(String punch_in_shift_id) {
        this.punch_in_shift_id = punch_in_shift_id;
    }

    public String getPunch_out_shift_id() {
        return punch_out_shift_id;
    }

    public void setPunch_out_shift_id(String punch_out_shift_id) {
        this.punch_out_shift_id = punch_out_shift_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShift_id() {
        return shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(String geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setInLat(String inLat) {
        this.inLat = inLat;
    }

    public void setInLong(String inLong) {
        this.inLong = inLong;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public void setOutLat(String outLat) {
        this.outLat = outLat;
    }

    public void setOutLong(String outLong) {
        this.outLong = outLong;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getInLat() {
        return inLat;
    }

    public String getInLong() {
        return inLong;
    }

    public String getInAddress() {
        return inAddress;
    }

    public String getOutLat() {
        return outLat;
    }

    public String getOutLong() {
        return outLong;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public String getSource() {
        return source;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFace_path() {
        return face_path;
    }

    public void setFace_path(String face_path) {
        this.face_path = face_path;
    }

    public String getManual_time() {
        return manual_time;
    }

    public void setManual_time(String manual_time) {
        this.manual_time = manual_time;
    }
}
