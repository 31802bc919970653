package com.ixretec.attendance.vo;

import android.content.Context;

import java.io.Serializable;

/**
 * A point of a tour. tourID holds the local TourMaster id until the point is sent, then the
 * tour's server id.
 */
public class TourDetailVO extends PacificVO implements Serializable {

    private String tourID;
    private String time;
    private String lattitude;
    private String longitude;

    /**
     * Sugar ORM needs this no-argument constructor to build rows from query results.
     */
    public TourDetailVO() {
    }

    public TourDetailVO(Context context) {
        super(context);
    }

    public String getTourID() {
        return tourID;
    }

    public void setTourID(String tourID) {
        this.tourID = tourID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
