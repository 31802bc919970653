package com.ixretec.attendance.vo;

import android.content.Context;

import java.io.Serializable;

/**
 * A local-only attendance mark, such as the "LOGIN-IN" row saved after a login.
 */
public class AttendanceLocalVO extends PacificVO implements Serializable {

    private String date;
    private String inTime;
    private String source;

    /**
     * Sugar ORM needs this no-argument constructor to build rows from query results.
     */
    public AttendanceLocalVO() {
    }

    public AttendanceLocalVO(Context context) {
        super(context);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
