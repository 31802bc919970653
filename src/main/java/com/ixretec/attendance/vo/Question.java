/*
 * Holds one inspection question and its answer data. Gson fills it from JSON through the
 * SerializedName keys, and Sugar ORM stores it as a row through the inherited SugarRecord methods.
 * Every value is a String, the score and the ids included, so callers must parse before any
 * numeric comparison. The fields are public, and the created and updated fields and
 * inspectionServerId have no accessors, so they are read and written directly.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Question extends SugarRecord {
	
	/**
	 * Sugar ORM creates records by reflection when loading rows, so this no-argument constructor
	 * must stay.
	 */
	public Question() {
		super();
	}
	/**
	 * Gson uses the annotation for the JSON key, while Sugar ORM derives the column from the field
	 * name, so renaming a field changes its column but not its JSON key.
	 */
	@SerializedName("section_id")
	public String Sectionid;
	@SerializedName("cat_id")
	public String catid;
	@SerializedName("question_id")
	public String question_id;
	@SerializedName("sub_cat_id")
	public String subcategoryid;
	@SerializedName("cat_name")
	public String categoryname;
	@SerializedName("sub_cat_name")
	public String subcatname;
	@SerializedName("section_name")
	public String sectionname;
	@SerializedName("question")
	public String name;
	@SerializedName("photo")
	public String photo;
	@SerializedName("score")
	public String score;
	/**
	 * The JSON key response is stored in isopen and is reached through getIsopen and setIsopen.
	 */
	@SerializedName("response")
	public String isopen;
	/**
	 * Inspectionid carries client_location_id, while inspection_id goes to inspectionServerId
	 * below, so the two must not be swapped.
	 */
	@SerializedName("client_location_id")
	public String Inspectionid;
	@SerializedName("comment")
	public String  comments;
	@SerializedName("photopath")
	public String photopath;
	@SerializedName("created_by")
	public String createdBy;
	@SerializedName("created_date")
	public String createdDate;
	@SerializedName("updated_date")
	public String updatedDate;
	@SerializedName("updated_by")
	public String updatedby;
	@SerializedName("location_id")
	public String locationid;
	
	@SerializedName("inspection_id")
	public String inspectionServerId;
	
	/**
	 * These three fields have no annotation, so Gson uses the field names themselves as JSON keys,
	 * and Sugar ORM stores them like the rest.
	 */
	public String photoname;
	public String isSync;
	public String locationLocalDbId;
	

	public String getSectionid() {
		return Sectionid;
	}
	public void setSectionid(String sectionid) {
		Sectionid = sectionid;
	}
	/**
	 * getCat_id and getCatid, and their setters, all touch the same catid field, so either pair
	 * has the same effect.
	 */
	public String getCat_id() {
		return catid;
	}
	public void setCat_id(String catid) {
		this.catid = catid;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getSubcategoryid() {
		return subcategoryid;
	}
	public void setSubcategoryid(String subcategoryid) {
		this.subcategoryid = subcategoryid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getIsopen() {
		return isopen;
	}
	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}
	public String getPhotopath() {
		return photopath;
	}
	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public String getInspectionid() {
		return Inspectionid;
	}
	public void setInspectionid(String inspectionid) {
		Inspectionid = inspectionid;
	}
	
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public String getSubcatname() {
		return subcatname;
	}
	public void setSubcatname(String subcatname) {
		this.subcatname = subcatname;
	}
	public String getSectionname() {
		return sectionname;
	}
	public void setSectionname(String sectionname) {
		this.sectionname = sectionname;
	}
	public String getPhotoname() {
		return photoname;
	}
	public void setPhotoname(String photoname) {
		this.photoname = photoname;
	}
	public String getLocationid() {
		return locationid;
	}
	public void setLocationid(String locationid) {
		this.locationid = locationid;
	}
	public String getIsSync() {
		return isSync;
	}
	public void setIsSync(String isSync) {
		this.isSync = isSync;
	}
	public String getLocationLocalDbId() {
		return locationLocalDbId;
	}
	public void setLocationLocalDbId(String locationLocalDbId) {
		this.locationLocalDbId = locationLocalDbId;
	}
	
}
