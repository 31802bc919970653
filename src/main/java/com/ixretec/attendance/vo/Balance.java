package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * Outstanding balance of a customer location, from the GetBalance reply.
 */
public class Balance extends SugarRecord {

    /**
     * Stored in the column GEOFENCEID, which the "geofenceId=?" lookup matches.
     */
    @SerializedName("geofence_id")
    private String geofenceid;
    @SerializedName("location_name")
    private String location_name;
    @SerializedName("outstanding_balance")
    private String outstanding_balance;

    public String getLocation_name() {
        return location_name;
    }

    public String getOutstanding_balance() {
        return outstanding_balance;
    }
}
