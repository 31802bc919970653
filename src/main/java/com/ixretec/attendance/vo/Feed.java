/*
 * Stores one rating row through Sugar ORM, which keeps each field as a column, and the same object
 * can also be filled by Gson. Only the question name and service fields carry explicit JSON keys.
 * The other three map under their Java field names, so renaming one changes both its JSON key and
 * its column.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Feed extends SugarRecord {


    public String inspectionid;
    @SerializedName("questionname")
    public String questionname;
    @SerializedName("serviceprovided")
    public String serviceprovided;
    public String rating;
    public String locationid;

    public String getInspectionid() {
        return inspectionid;
    }

    public void setInspectionid(String inspectionid) {
        this.inspectionid = inspectionid;
    }

    public String getQuestionname() {
        return questionname;
    }

    public void setQuestionname(String questionname) {
        this.questionname = questionname;
    }

    public String getServiceprovided() {
        return serviceprovided;
    }

    public void setServiceprovided(String serviceprovided) {
        this.serviceprovided = serviceprovided;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }
}
