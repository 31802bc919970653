package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Weekly_Off_List: the weekly offs and leaves marked for the user.
 */
public class WeeklyOffResponseVo {

    @SerializedName("data")
    private List<WeeklyOffData> data;

    public List<WeeklyOffData> getData() {
        return data;
    }

    /**
     * One marked day: site, date (yyyy-MM-dd) and attendance type. The key keeps the server's
     * spelling "attendancce_type".
     */
    public static class WeeklyOffData {

        @SerializedName("site_name")
        private String site_name;
        @SerializedName("date")
        private String date;
        @SerializedName("attendancce_type")
        private String attendancce_type;

        public String getSite_name() {
            return site_name;
        }

        public String getDate() {
            return date;
        }

        public String getAttendancce_type() {
            return attendancce_type;
        }
    }
}
