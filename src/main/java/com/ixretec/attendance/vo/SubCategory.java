/*
 * Holds one sub-category entry read from JSON by Gson and stored through Sugar ORM. There is no
 * @Table annotation, so Sugar picks the table name from the class. The fields are public, so
 * callers can reach them directly as well as through the accessors.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class SubCategory extends SugarRecord {

    /**
     * The JSON key "client_location_id" fills the field named Inspectionid, and "location_id"
     * fills locationid; the key and the field name are not the same.
     */
    @SerializedName("client_location_id")
    public String Inspectionid;
    @SerializedName("location_id")
    public String locationid;
    @SerializedName("sub_cat_id")
    public String subcategoryid;
    @SerializedName("subCategoryname")
    public String subcategoryname;
    public String isopen;
    @SerializedName("cat_id")
    public String catid;

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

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

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }
}
