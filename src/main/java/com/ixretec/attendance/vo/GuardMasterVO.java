/*
 * Describes one guard entry and is filled from JSON with Gson. It carries an image address, a
 * date, a location name, a status and a guard name. It is marked with the Sugar ORM @Table
 * annotation naming the GuardMaster table, and it implements Serializable.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "GuardMaster")
public class GuardMasterVO extends PacificVO implements Serializable {


    /**
     * The empty constructor lets Gson and the ORM create an instance before copying values in; the
     * Context constructor below only hands its argument to the superclass constructor.
     */
    public GuardMasterVO() {
    }

    public GuardMasterVO(Context context) {
        super(context);
    }


    /**
     * The JSON key "image" fills imageUrl, so the JSON name and the Java name differ here.
     */
    @SerializedName("image")
    private String imageUrl;

    private String isImageSync;

    public String getIsImageSync() {
        return isImageSync;
    }

    public void setIsImageSync(String isImageSync) {
        this.isImageSync = isImageSync;
    }

    private String date;

    @SerializedName("locationname")
    private String locationname;

    private String status;

    private String guardname;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocationname() {
        return locationname;
    }

    public void setlocationname(String locationname) {
        this.locationname = locationname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getguardname() {
        return guardname;
    }

    public void setguardname(String geofencename) {
        this.guardname = geofencename;
    }


    public String getLocationid() {
        return status;
    }

    public void setLocationid(String locationid) {
        this.status = locationid;
    }


}
