/*
 * Wraps the JSON roaster array so Gson can parse the shifts into RoasterVO objects.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class RoasterModel {

    @SerializedName("roaster")
    public RoasterVO[] roaster;

    public RoasterVO[] getRoaster() {
        return roaster;
    }

    public void setRoaster(RoasterVO[] roaster) {
        this.roaster = roaster;
    }
}
