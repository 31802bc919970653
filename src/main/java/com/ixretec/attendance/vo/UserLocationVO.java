/*
 * Records one location fix: latitude, longitude, accuracy, time and provider value come from JSON
 * keys through Gson, and the object is stored in the UserLocation table. The remaining fields
 * (site, distances, times consumed, address) have no JSON key annotation. insertdate holds the
 * moment of capture in epoch milliseconds, taken from the system clock when setInsertdate is
 * called. Apart from that stamp, every value is stored as given, and nothing here calculates
 * distance or time.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Names the UserLocation table explicitly, so the stored name does not depend on the class name.
 */
@Table(name="UserLocation")
public class UserLocationVO extends PacificVO implements Serializable {

    @SerializedName("accuracy")
    private String accuracy;

    @SerializedName("time")
    private String time;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * A primitive long, so it reads 0 until setInsertdate has been called.
     */
    private long insertdate;
    private String site;
    /**
     * Distance and its running total are stored as given strings. The class does not add a leg's
     * distance into totaldistance, and the same holds for timeconsumed and totaltimeconsumed.
     */
    private String distance;
    private String totaldistance;
    private String timeconsumed;
    private String totaltimeconsumed;
    private String address;

    /**
     * Held as a float despite the provider name, so it defaults to 0.0 when the JSON has no
     * "locationprovider" key.
     */
    @SerializedName("locationprovider")
    private float locationprovider;

    public String getTime() {
        return time;
    }

    /**
     * A no-argument constructor that does not call the Context constructor of PacificVO.
     */
    public UserLocationVO(){

    }

    public String getsite() {
        return site;
    }

    public void setsite(String site) {
        this.site = site;
    }

    public long getInsertdate() {
        return insertdate;
    }

    /**
     * Takes no argument and stamps the current clock time in milliseconds, overwriting any earlier
     * value. Two fixes stamped 1.5 seconds apart differ by 1500.
     */
    public void setInsertdate() {
        Date d = new Date();
        this.insertdate = d.getTime();
    }

    /**
     * Passes the Context on to PacificVO.
     */
    public UserLocationVO(Context context) {
        super(context);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotaldistance() {
        return totaldistance;
    }

    public void setTotaldistance(String totaldistance) {
        this.totaldistance = totaldistance;
    }

    public String getTimeconsumed() {
        return timeconsumed;
    }

    public void setTimeconsumed(String timeconsumed) {
        this.timeconsumed = timeconsumed;
    }

    public String getTotaltimeconsumed() {
        return totaltimeconsumed;
    }

    public void setTotaltimeconsumed(String totaltimeconsumed) {
        this.totaltimeconsumed = totaltimeconsumed;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAccuracy() {
        return accuracy;
    }

    /**
     * Stores the float value as given; no range or set of allowed values is checked.
     */
    public void setlocationprovider(float locationprovider) {
        this.locationprovider = locationprovider;
    }

    public float getlocationprovider() {

        return locationprovider;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
