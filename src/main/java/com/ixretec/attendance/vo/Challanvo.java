/*
 * A SugarRecord row for a challan line: site id and name, item details, image name and path, a
 * challan id and date, and two sync flags. Gson fills the annotated fields from server keys. The
 * rest take keys equal to their field names, or are set through the setters. Public fields and
 * accessors reach the same values.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Challanvo  extends SugarRecord {
    /**
     * Filled from client_location_id. The stored column follows the Java name Inspectionid.
     */
    @SerializedName("client_location_id")
    public String Inspectionid;

    public String getInspectionid() {
        return Inspectionid;
    }

    public void setInspectionid(String inspectionid) {
        Inspectionid = inspectionid;
    }

    @SerializedName("client_location_name")
    public String Inspection_name;

    public String getInspection_name() {
        return Inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        Inspection_name = inspection_name;
    }

    /**
     * These capitalised names are used as-is for the JSON keys and the columns. Qty is text, so
     * callers convert it before doing arithmetic.
     */
    public String Items;
    public String Specification;
    public String Units;
    public String Qty;

    public String getItems() {
        return Items;
    }

    public void setItems(String items) {
        Items = items;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    public String getUnits() {
        return Units;
    }

    public void setUnits(String units) {
        Units = units;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public Challanvo() {
    }

    @SerializedName("location_id")
    public String locationid ;

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    /**
     * The image and challan details have no annotations, so a server payload fills them only if it
     * uses these exact names.
     */
    public String imagename ;
    public String imagepath ;
    public String challanid ;
    /**
     * issync and isimagesync are separate string flags, so a row's data and its image can be
     * marked independently. Checks compare text.
     */
    public String issync;
    public String challandate;
    public String isimagesync;

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getChallanid() {
        return challanid;
    }

    public void setChallanid(String challanid) {
        this.challanid = challanid;
    }

    public String getIssync() {
        return issync;
    }

    public void setIssync(String issync) {
        this.issync = issync;
    }

    public String getChallandate() {
        return challandate;
    }

    public void setChallandate(String challandate) {
        this.challandate = challandate;
    }

    public String getIsimagesync() {
        return isimagesync;
    }

    public void setIsimagesync(String isimagesync) {
        this.isimagesync = isimagesync;
    }

    /**
     * Filled from location_name, next to locationid from location_id.
     */
    @SerializedName("location_name")
    public String locationname;

  public String getLocationname() {
    return locationname;
  }

  public void setLocationname(String locationname) {
    this.locationname = locationname;
  }
}
