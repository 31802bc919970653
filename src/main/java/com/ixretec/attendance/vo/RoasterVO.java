/*
 * Holds one roster entry (date, site, shift mode and shift start and end times), which Gson parses
 * from JSON and Sugar ORM saves into the Roaster table.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

/**
 * The Table annotation fixes the table name as Roaster rather than one derived from the class
 * name, so queries that name the table depend on it.
 */
@Table(name = "Roaster")
public class RoasterVO extends SugarRecord implements Serializable {

    /**
     * Every value, the date and times included, is a String in whatever format the JSON sends, and
     * nothing here parses or checks it.
     */
    @SerializedName("shift_end_time")
    private String shift_end_time;

    @SerializedName("date")
    private String date;

    @SerializedName("shift_start_time")
    private String shift_start_time;

    @SerializedName("shiftmode")
    private String shiftmode;

    @SerializedName("site_id")
    private String site_id;

    public String getShift_start_time() {
        return shift_start_time;
    }

    public void setShift_start_time(String shift_start_time) {
        this.shift_start_time = shift_start_time;
    }

    public String getShift_end_time() {
        return shift_end_time;
    }

    public void setShift_end_time(String shift_end_time) {
        this.shift_end_time = shift_end_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShiftmode() {
        return shiftmode;
    }

    public void setShiftmode(String shiftmode) {
        this.shiftmode = shiftmode;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
}
