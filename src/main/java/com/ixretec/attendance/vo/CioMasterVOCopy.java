/*
 * Light holder pairing a geofence id and name with a computed distance, for ranking sites against
 * the current position.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class CioMasterVOCopy {
    @SerializedName("geofence_id")
    private String geoid;

    /**
     * The only constructor takes all three values, so the caller supplies the distance.
     */
    public CioMasterVOCopy(String geoid, String name, float distancefromcurrent) {
        this.geoid = geoid;
        this.name = name;
        this.distancefromcurrent = distancefromcurrent;
    }

    public String getGeoid() {
        return geoid;
    }

    public void setGeoid(String geoid) {
        this.geoid = geoid;
    }

    public float getDistancefromcurrent() {
        return distancefromcurrent;
    }

    public void setDistancefromcurrent(float distancefromcurrent) {
        this.distancefromcurrent = distancefromcurrent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("geofence_name")
    private String name;
    /**
     * The float distance is set by callers. Its unit is whatever the caller computes.
     */
    private float distancefromcurrent;
}
