/*
 * Records one interaction or tour entry, marked with the Sugar ORM @Table annotation naming the
 * Interaction table, and moves it to and from JSON with Gson. It holds contact details, notes and
 * comments, start, last and end coordinates with times, and totals for time, distance, speed and
 * fare, plus image and signature references. Every value except the three long ids is a String, so
 * coordinates, distances and fares must be parsed before any arithmetic. Fields without a JSON
 * annotation are still read and written by Gson under their Java names.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "Interaction")
public class InteractionVO extends PacificVO implements Serializable {

    /**
     * Gson and the ORM build instances through this empty constructor. Because Gson uses it, field
     * initialisers such as the staffKm default run before any JSON values are copied in.
     */
    public InteractionVO() {
    }
    /**
     * Only hands the Context on to the superclass constructor.
     */
    public InteractionVO(Context context) {
        super(context);
    }

    /**
     * beatid and idserver are primitive longs, so an unset value reads as 0, not null; an absent
     * id cannot be told apart from a real id of 0.
     */
    private long beatid;

    private long idserver;

    @SerializedName("status")
    private String status;

    /**
     * Filled from "visit_server_id"; the Java name matches the key, but the annotation keeps the
     * key fixed if the field is ever renamed.
     */
    @SerializedName("visit_server_id")
    private long visit_server_id;

    @SerializedName("contact_person")
    private String contactPerson;

    /**
     * The key "phone_no" maps to contactPersonPhone and "org_name" to organization. When tracing
     * server data, search by the JSON key, not the field name.
     */
    @SerializedName("phone_no")
    private String contactPersonPhone;

    @SerializedName("org_name")
    private String organization;

    @SerializedName("notes")
    private String notes;

    /**
     * Values arriving under "supervisor_comment" land in comments, so getComments returns that
     * key's text.
     */
    @SerializedName("supervisor_comment")
    private String comments;

    @SerializedName("address")
    private String address;

    private String type;

    /**
     * The JSON key "time" fills locationtime, which is separate from startTime, endTime and
     * lastTime.
     */
    @SerializedName("time")
    private String locationtime;


    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("image")
    private String imageUrl;

    /**
     * These two sync fields have no JSON annotation, so Gson uses "issignatureimagesync" and
     * "isImageSync" as their keys.
     */
    private String issignatureimagesync;

    @SerializedName("signature_image")
    private String signatureimageUrl;

    private String isImageSync;

    /**
     * Coordinates are kept as received text. Parse them, for example with Double.parseDouble,
     * before any distance math, and expect a NumberFormatException on empty or malformed text.
     */
    @SerializedName("start_latitude")
    private String startLattitude;

    @SerializedName("start_longitude")
    private String startLongitude;

    /**
     * Unlike the start and end points, the last position and its time carry no JSON annotation, so
     * Gson uses lastLattitude, lastLongitude and lastTime as keys.
     */
    private String lastLattitude;

    private String lastLongitude;

    private String lastTime;

    @SerializedName("end_latitude")
    private String endLattitude;

    @SerializedName("end_longitude")
    private String endLongitude;

    @SerializedName("total_time")
    private String totalTime;

    @SerializedName("total_distance")
    private String totalDistance;

    @SerializedName("average_speed")
    private String averageSpeed;

    @SerializedName("tour_date")
    private String tourDate;

    /**
     * Starts as "0" rather than null, so a read before any set gives "0". A JSON response without
     * "staff_km" leaves "0" in place, because Gson only overwrites keys it finds. An explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("staff_km")
    private String staffKm = "0";

    private String flag;

    /**
     * Both fare values are Strings; convert them before arithmetic and format the result back to
     * text before setting it.
     */
    @SerializedName("total_fare")
    private String totalFare;

    @SerializedName("fare_per_km")
    private String farePerKM;

    /**
     * The key "transportation" fills transportationType, and "tour_status" fills tourStatus, which
     * is separate from the plain status field.
     */
    @SerializedName("transportation")
    private String transportationType;

    @SerializedName("tour_status")
    private String tourStatus;

    /**
     * isStopped and flag are free String values with no JSON annotation, so their meaning rests
     * entirely on the text callers store.
     */
    private String isStopped;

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

    public void setStartLattitude(String startLattitude) {
        this.startLattitude = startLattitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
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

    public void setLastLattitude(String mLastLattitude) {
        this.lastLattitude = mLastLattitude;
    }

    public void setLastLongitude(String mLastLongitude) {
        this.lastLongitude = mLastLongitude;
    }

    public void setEndLattitude(String endLattitude) {
        this.endLattitude = endLattitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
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

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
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
     * Returns "0" until replaced, and returns null only after setStaffKm(null) or a JSON null.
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


    public long getBeatid() {
        return beatid;
    }

    public void setBeatid(long beatid) {
        this.beatid = beatid;
    }

    public long getIdserver() {
        return idserver;
    }

    public void setIdserver(long idserver) {
        this.idserver = idserver;
    }

    public String getSignatureimageUrl() {
        return signatureimageUrl;
    }

    public void setSignatureimageUrl(String signatureimageUrl) {
        this.signatureimageUrl = signatureimageUrl;
    }

    public String getIssignatureimagesync() {
        return issignatureimagesync;
    }

    public void setIssignatureimagesync(String issignatureimagesync) {
        this.issignatureimagesync = issignatureimagesync;
    }

    public long getVisit_server_id() {
        return visit_server_id;
    }

    public void setVisit_server_id(long visit_server_id) {
        this.visit_server_id = visit_server_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationtime() {
        return locationtime;
    }

    public void setLocationtime(String locationtime) {
        this.locationtime = locationtime;
    }

    /**
     * type has no JSON annotation, so Gson maps it under the key "type".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
