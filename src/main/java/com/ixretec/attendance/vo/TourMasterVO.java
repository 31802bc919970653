/*
 * Describes one tour: its start, last and end positions and times, totals for time, distance and
 * speed, fare, transport, status and contact details. Gson maps the annotated fields to their JSON
 * keys, and the @Table annotation names the TourMaster table. The base class PacificVO is given
 * the Context by one constructor, and the other constructor leaves it out. Every value is a plain
 * string set and read through accessors, and nothing in the class computes totals or checks
 * values.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

/**
 * Stores records under the table name TourMaster whatever the class is called.
 */
@Table(name="TourMaster")
public class TourMasterVO extends PacificVO implements Serializable{

	/**
	 * Coordinates are kept as strings exactly as received, so they must be parsed before any
	 * distance or speed arithmetic.
	 */
	@SerializedName("start_latitude")
	private String startLattitude;
	@SerializedName("start_longitude")
	private String startLongitude;
	@SerializedName("start_time")
	private String startTime;
	private String lastTime;
	private String lastLattitude;
	private String lastLongitude;
	@SerializedName("end_time")
	private String endTime;
	@SerializedName("end_latitude")
	private String endLattitude;
	@SerializedName("end_longitude")
	private String endLongitude;
	@SerializedName("total_time")
	private String totalTime;
	/**
	 * Total distance, total time and average speed are stored independently; changing one does not
	 * update the others.
	 */
	@SerializedName("total_distance")
	private String totalDistance;
	@SerializedName("average_speed")
	private String averageSpeed;
	@SerializedName("tour_date")
	private String tourDate;
	@SerializedName("notes")
	private String notes;
	@SerializedName("image_url")
	private String imageUrl;
	/**
	 * Fare per km and total fare are both set from outside; nothing here multiplies fare per km by
	 * distance, so callers must keep the two consistent.
	 */
	@SerializedName("fare_per_km")
	private String farePerKM;
	@SerializedName("total_fare")
	private String totalFare;
	@SerializedName("transportation")
	private String transportationType;
	/**
	 * Tour status is free text; the class accepts any value, including null.
	 */
	@SerializedName("tour_status")
	private String tourStatus;
	@SerializedName("contact_person")
	private String contactPerson;
	@SerializedName("contact_person_phone")
	private String contactPersonPhone;
	/**
	 * The JSON key is used exactly as written in the annotation; renaming the field keeps the
	 * mapping, but editing the annotation string changes which key is read and written.
	 */
	@SerializedName("orgnisation")
	private String organization;
	/**
	 * Starts as "0" rather than null. When Gson builds the object through the no-argument
	 * constructor and the JSON has no "staff_km" key, it stays "0".
	 */
	@SerializedName("staff_km")
	private String staffKm = "0";
	/**
	 * isImageSync, flag and isStopped have no JSON key annotation and are serialized under their
	 * field names.
	 */
	private String isImageSync;
	private String flag ;
	private String isStopped;

	/**
	 * Passes the Context on to PacificVO.
	 */
	public TourMasterVO(Context context) {
		super(context);
	}

	/**
	 * Builds a tour without a Context.
	 */
	public TourMasterVO() {
		super();
	}
	

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public void setContactPersonPhone(String contactPersonPhone) {
		this.contactPersonPhone = contactPersonPhone;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Accepts any string, including null or an empty value, without checking the format.
	 */
	public void setStartLattitude(String startLat) {

		this.startLattitude = startLat;
	}
	
	public void setStartLongitude(String startLon) {

		this.startLongitude = startLon;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public void setLastTime(String lastTime) {

		this.lastTime = lastTime;
	}
	
	public void setLastLattitude(String lastLat) {

		this.lastLattitude = lastLat;
	}
	

	public void setLastLongitude(String lastLon) {

		this.lastLongitude = lastLon;
	}
	
	public void setEndLattitude(String endLat) {

		this.endLattitude = endLat;
	}
	
	public void setEndLongitude(String endLon) {

		this.endLongitude = endLon;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {

		this.totalTime = totalTime;
	}

	public String getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
	}

	public void setAverageSpeed(String avgSpeed) {
		this.averageSpeed = avgSpeed;
	}

	public void setTourDate(String tourDate) {
		this.tourDate = tourDate;
	}

	public String getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}

	public String getFarePerKM() {
		return farePerKM;
	}

	public void setFarePerKM(String farePerKM) {
		this.farePerKM = farePerKM;
	}

	public String getTransportationType() {
		return transportationType;
	}

	public void setTransportationType(String transportationType) {
		this.transportationType = transportationType;
	}

	public String getTourStatus() {
		return tourStatus;
	}

	public void setTourStatus(String tourStatus) {
		this.tourStatus = tourStatus;
	}

	public void setIsStopped(String isStopped) {
		this.isStopped = isStopped;
	}
	
	public String getStartLattitude() {
		return startLattitude;
	}

	public String getStartLongitude() {
		return startLongitude;
	}
	
	public String getLastTime() {
		return lastTime;
	}

	public String getLastLattitude() {
		return lastLattitude;
	}

	public String getLastLongitude() {
		return lastLongitude;
	}
	
	public String getEndLattitude() {
		return endLattitude;
	}

	public String getEndLongitude() {
		return endLongitude;
	}
	
	public String getAverageSpeed() {
		return averageSpeed;
	}
	
	public String getTourDate() {
		return tourDate;
	}

	/**
	 * May return "0" from the field's initial value even if the server never sent a value.
	 */
	public String getStaffKm() {
		return staffKm;
	}

	public void setStaffKm(String staffKm) {
		this.staffKm = staffKm;
	}
	
	public String getIsStopped() {
		return isStopped;
	}
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getIsImageSync() {
		return isImageSync;
	}

	public void setIsImageSync(String isImageSync) {
		this.isImageSync = isImageSync;
	}
	

}
