package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the attendance_log reply: site name, time (yyyy-MM-dd HH:mm:ss), source and status.
 */
public class AttendanceLogDetail {

    @SerializedName("name")
    private String name;
    @SerializedName("time")
    private String time;
    @SerializedName("source")
    private String source;
    @SerializedName("status")
    private String status;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }
}
