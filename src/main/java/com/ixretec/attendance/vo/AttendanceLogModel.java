/*
 * Gson wrapper whose JSON key attendance_log fills an AttendanceLogDetail array. If the key is
 * absent, the array stays null.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class AttendanceLogModel {

    @SerializedName("attendance_log")
    public AttendanceLogDetail[] attendance_data;

    public AttendanceLogDetail[] getAttendance_data() {
        return attendance_data;
    }

    public void setAttendance_data(AttendanceLogDetail[] attendance_data) {
        this.attendance_data = attendance_data;
    }
}
