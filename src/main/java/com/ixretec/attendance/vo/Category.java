/*
 * A SugarRecord category row, partly filled by Gson. Fields with @SerializedName take the server's
 * keys. isfinish, isopen and finishaudit have no annotation, so they take JSON keys equal to their
 * names, or stay null and are set locally. Fields are public and also have getters and setters, so
 * either path changes the same value.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Category extends SugarRecord {
    String isfinish;

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public Category() {
    }

    @SerializedName("cat_id")
    public String catid;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getInspectionid() {
        return Inspectionid;
    }

    public void setInspectionid(String inspectionid) {
        Inspectionid = inspectionid;
    }

    /**
     * The capitalised Inspectionid field is filled from client_location_id. Its column name
     * follows the Java name, not the JSON key.
     */
    @SerializedName("client_location_id")
    public String Inspectionid;
    @SerializedName("cat_name")
    public String cat_name;
    @SerializedName("location_id")
    public String locationid;
    /**
     * date and score stay as server text. Nothing here parses them.
     */
    @SerializedName("date")
    public String date;
    @SerializedName("score")
    public String score;
    @SerializedName("cat_by")
    public String cat_by;
    /**
     * isopen and finishaudit have no JSON mapping of their own, so their values come from the
     * setters or from keys with these exact names.
     */
    public String isopen;
    public String finishaudit;

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCat_by() {
        return cat_by;
    }

    public void setCat_by(String cat_by) {
        this.cat_by = cat_by;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getFinishaudit() {
        return finishaudit;
    }

    public void setFinishaudit(String finishaudit) {
        this.finishaudit = finishaudit;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }
}
