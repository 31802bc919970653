/*
 * Holds one server response parsed by Gson: a status and message plus arrays of user, reference
 * and geofence records, each under its own JSON key. Callers read the status and message first. An
 * array whose key is missing from the JSON stays null, so check it before iterating.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class CommonJsonVOSplash {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    /**
     * Filled from the JSON key "login_data", not "data"; the annotation alone ties the two names,
     * so renaming the key on either side silently leaves this array null.
     */
    @SerializedName("login_data")
    private UserMasterVO[] data;

    @SerializedName("reference")
    private ReferenceMasterVO[] referenceMasterVOs;

    @SerializedName("geofence_data")
    private CioMasterVO[] geofenceData;

    public void setData(UserMasterVO[] data) {
        this.data = data;
    }

    public void setGeofenceData(CioMasterVO[] geofenceData) {
        this.geofenceData = geofenceData;
    }

    public String getMsg() {
        return msg;
    }

    public CioMasterVO[] getGeofenceData() {
        return geofenceData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserMasterVO[] getData() {
        return data;
    }

    public ReferenceMasterVO[] getReferenceMasterVOs() {
        return referenceMasterVOs;
    }

    public void setReferenceMasterVOs(ReferenceMasterVO[] referenceMasterVOs) {
        this.referenceMasterVOs = referenceMasterVOs;
    }
}
