package com.ixretec.attendance.vo;

import com.orm.SugarRecord;

/**
 * The latest geofence check-in of the user per geofence, closed with an out time on exit. Times
 * are yyyy-MM-dd HH:mm:ss.
 */
public class LastCheckInVO extends SugarRecord {

    /**
     * Stored in the column GEOFENCEID, which the "GEOFENCEID = ?" lookups use.
     */
    private String geofenceid;
    private String user_id;
    private String username;
    private String created_date;
    private String in_time;
    private String out_time;
    private String total_time;
    private String inlat;
    private String inlong;

    public void setGeofence_id(String geofence_id) {
        this.geofenceid = geofence_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setInlat(String inlat) {
        this.inlat = inlat;
    }

    public void setInlong(String inlong) {
        this.inlong = inlong;
    }
}
