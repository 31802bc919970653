package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of check_attendance_possible. attendance_status "1" allows marking, "2" blocks it with a
 * reason ("0" face not registered, "2" pending, "3" rejected, "4" punched in on another site).
 */
public class CheckWhetherToMarkAttendanceVo {

    @SerializedName("attendance_status")
    private String attendance_status;
    @SerializedName("reason")
    private String reason;
    /**
     * The employee's last attendance rows; the first one goes to the marking screen.
     */
    @SerializedName("attendance_data")
    private List<AttendanceHistoryVO> attendance_data;

    public String getAttendance_status() {
        return attendance_status;
    }

    public String getReason() {
        return reason;
    }

    public List<AttendanceHistoryVO> getAttendance_data() {
        return attendance_data;
    }
}
