/*
 * Stores the user's most recent check-in as a row of the UserData table through Sugar ORM: date,
 * in and out times, total time, username and geofence id. Every value is a plain string with a
 * getter and setter, and the class neither parses nor derives any of them.
 */
package com.ixretec.attendance.vo;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * The table name is given explicitly, so renaming the class does not move the stored data.
 */
@Table(name="UserData")
public class UserDataBean extends SugarRecord {

    /**
     * The in and out times and the total time are separate fields; the total is never worked out
     * from the other two.
     */
    private String last_checkin_date;
    private String last_checkin_in_time;
    private String last_checkin_out_time;
    private String last_checkin_total_time;
    private String last_checkin_username;
    /**
     * This field name is the same string as the JSON key ShiftTiming uses for its geoid field.
     */
    private String geofence_id;

    public String getLast_checkin_date() {
        return last_checkin_date;
    }

    public void setLast_checkin_date(String last_checkin_date) {
        this.last_checkin_date = last_checkin_date;
    }

    public String getLast_checkin_in_time() {
        return last_checkin_in_time;
    }

    public void setLast_checkin_in_time(String last_checkin_in_time) {
        this.last_checkin_in_time = last_checkin_in_time;
    }

    public String getLast_checkin_out_time() {
        return last_checkin_out_time;
    }

    public void setLast_checkin_out_time(String last_checkin_out_time) {
        this.last_checkin_out_time = last_checkin_out_time;
    }

    public String getLast_checkin_total_time() {
        return last_checkin_total_time;
    }

    public void setLast_checkin_total_time(String last_checkin_total_time) {
        this.last_checkin_total_time = last_checkin_total_time;
    }

    public String getLast_checkin_username() {
        return last_checkin_username;
    }

    public void setLast_checkin_username(String last_checkin_username) {
        this.last_checkin_username = last_checkin_username;
    }

    public String getGeofence_id() {
        return geofence_id;
    }

    /**
     * Overwrites the stored id in memory only; the row changes only when the record is saved
     * through SugarRecord.
     */
    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }
}
