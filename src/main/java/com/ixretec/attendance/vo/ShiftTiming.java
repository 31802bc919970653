/*
 * Holds one work shift's timing record: Gson fills it from JSON using the @SerializedName keys,
 * and Sugar ORM stores it as a row of the ShiftTiming table through the save and query methods
 * inherited from SugarRecord. Every value, including start, end, grace times and total hours, is
 * kept as a raw string, so nothing here parses, checks or compares times. Each field is read and
 * written only through its getter and setter pair.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

/**
 * The explicit table name fixes the table this class is stored in, independent of the class name.
 */
@Table(name = "ShiftTiming")
public class ShiftTiming extends SugarRecord implements Serializable {
    @SerializedName("shift_id")
    private String shift_id;
    /**
     * The JSON key "geofence_id" is read into a field named geoid, so the key, the field and the
     * getGeoid/setGeoid accessors all differ in name; renaming the field leaves the JSON mapping
     * intact.
     */
    @SerializedName("geofence_id")
    private String geoid;
    /**
     * Start and end times are copied from the JSON as given, with no format enforced, so any
     * string or null can be stored.
     */
    @SerializedName("Shift_StartTime")
    private String Shift_StartTime;
    @SerializedName("Shift_EndTime")
    private String Shift_EndTime;
    @SerializedName("Shift_name")
    private String Shift_name;
    @SerializedName("Shift_ShortName")
    private String Shift_ShortName;
    @SerializedName("Shift_GraceInTime")
    private String Shift_GraceInTime;
    @SerializedName("Shift_GraceOutTime")
    private String Shift_GraceOutTime;
    /**
     * Total working hours is stored as delivered and is not derived from the start and end times.
     */
    @SerializedName("Shift_TotalWorkingHours")
    private String Shift_TotalWorkingHours;

    public String getShift_StartTime() {
        return Shift_StartTime;
    }

    public void setShift_StartTime(String shift_StartTime) {
        Shift_StartTime = shift_StartTime;
    }

    public String getShift_EndTime() {
        return Shift_EndTime;
    }

    public void setShift_EndTime(String shift_EndTime) {
        Shift_EndTime = shift_EndTime;
    }

    public String getShift_name() {
        return Shift_name;
    }

    public void setShift_name(String shift_name) {
        Shift_name = shift_name;
    }

    public String getShift_ShortName() {
        return Shift_ShortName;
    }

    public void setShift_ShortName(String shift_ShortName) {
        Shift_ShortName = shift_ShortName;
    }

    public String getShift_GraceInTime() {
        return Shift_GraceInTime;
    }

    public void setShift_GraceInTime(String shift_GraceInTime) {
        Shift_GraceInTime = shift_GraceInTime;
    }

    public String getShift_GraceOutTime() {
        return Shift_GraceOutTime;
    }

    public void setShift_GraceOutTime(String shift_GraceOutTime) {
        Shift_GraceOutTime = shift_GraceOutTime;
    }

    public String getShift_TotalWorkingHours() {
        return Shift_TotalWorkingHours;
    }

    public void setShift_TotalWorkingHours(String shift_TotalWorkingHours) {
        Shift_TotalWorkingHours = shift_TotalWorkingHours;
    }

    public String getGeoid() {
        return geoid;
    }

    public void setGeoid(String geoid) {
        this.geoid = geoid;
    }

    public String getShift_id() {
        return shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }
}
