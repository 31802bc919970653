/*
 * A Sugar ORM entity, since it extends SugarRecord, that Gson also fills from JSON. It holds a
 * section name and id, an array of Question objects, and ids for location, category and
 * sub-category. Fields are public and mapped with @SerializedName, so they can be read directly or
 * through accessors, some of which are aliases over one field.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Section  extends SugarRecord {
    /**
     * Old-style array syntax: the brackets after the parameter list make the return type
     * Question[]. It returns the stored array itself, which may be null if the question key was
     * absent.
     */
    public Question getQuestion()[] {
        return Question;
    }

    public void setQuestion(Question question[]) {
        Question = question;
    }

    @SerializedName("question")
    public Question Question[];

    @SerializedName("section_name")
    public String Section_name;

    public String getSection_name() {
        return Section_name;
    }

    public void setSection_name(String section_name) {
        Section_name = section_name;
    }

    public String getSectionid() {
        return Sectionid;
    }

    public void setSectionid(String sectionid) {
        Sectionid = sectionid;
    }

    @SerializedName("section_id")
    public String Sectionid;

    public String getInspectionid() {
        return Inspectionid;
    }

    public void setInspectionid(String inspectionid) {
        Inspectionid = inspectionid;
    }

    /**
     * Inspectionid is filled from client_location_id, not from any key containing its own name.
     */
    @SerializedName("client_location_id")
    public String Inspectionid;

    @SerializedName("cat_id")
    public String catid;


    @SerializedName("location_id")
    public String locationid;


    public String getSubcategoryid() {
        return Subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        Subcategoryid = subcategoryid;
    }

    /**
     * Second accessor pair for Subcategoryid, differing only in the capital C. Both pairs read and
     * write the same field.
     */
    public String getSubCategoryid() {
        return Subcategoryid;
    }

    public void setSubCategoryid(String subcategoryid) {
        Subcategoryid = subcategoryid;
    }

    @SerializedName("sub_cat_id")
    public String Subcategoryid;

    public String getSubCategoryname() {
        return SubCategoryname;
    }

    public void setSubCategoryname(String subCategoryname) {
        SubCategoryname = subCategoryname;
    }

    @SerializedName("subCategoryname")
    public String SubCategoryname;


    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }


    /**
     * Alias of getCatid/setCatid; both pairs operate on catid.
     */
    public String getCat_id() {
        return catid;
    }

    public void setCat_id(String cat_id) {
        this.catid = cat_id;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }
}
