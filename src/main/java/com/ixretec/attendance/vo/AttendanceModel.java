/*
 * Gson wrapper for a response holding attendance entries, reference master rows and a
 * face-registration status string.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceModel {

    @SerializedName("attendance_data")
    public List<AttendanceHistoryVO> attendance_data;
    /**
     * The key is spelled refrence_master, and it must match the server exactly or the list stays
     * null.
     */
    @SerializedName("refrence_master")
    public List<ReferenceMasterVO> refrence_master;
    /**
     * The status arrives as text, not a boolean, so callers compare string values.
     */
    @SerializedName("face_register_status")
    public String face_register_status;

    public String getFace_register_status() {
        return face_register_status;
    }

    public void setFace_register_status(String face_register_status) {
        this.face_register_status = face_register_status;
    }

    public List<AttendanceHistoryVO> getAttendance_data() {
        return attendance_data;
    }

    public void setAttendance_data(List<AttendanceHistoryVO> attendance_data) {
        this.attendance_data = attendance_data;
    }

    public List<ReferenceMasterVO> getRefrence_master() {
        return refrence_master;
    }

    public void setRefrence_master(List<ReferenceMasterVO> refrence_master) {
        this.refrence_master = refrence_master;
    }
}
