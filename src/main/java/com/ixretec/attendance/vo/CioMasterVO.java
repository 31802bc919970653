/*
 * Describes one geofence site: centre coordinates, radius, name, address, city, state, company,
 * type and per-site flags. Gson fills it from the annotated keys, and @Table names its stored
 * table CioMaster. All values are strings, so distance checks must parse latitude, longitude and
 * radius first.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "CioMaster")
public class CioMasterVO extends PacificVO implements Serializable {

    public CioMasterVO() {
    }

    /**
     * Passes the context to PacificVO. The empty constructor serves reflective creation.
     */
    public CioMasterVO(Context context) {
        super(context);
    }

    /**
     * Latitude and longitude are text, so they must be parsed before any distance is computed.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getCan_mark_wo() {
        return can_mark_wo;
    }

    public void setCan_mark_wo(String can_mark_wo) {
        this.can_mark_wo = can_mark_wo;
    }

    /**
     * can_mark_wo is a server flag kept as text. Nothing here interprets it.
     */
    @SerializedName("can_mark_wo")
    private String can_mark_wo;

    @SerializedName("geofence_name")
    private String geofence_name;

    /**
     * radius is a string and carries no unit of its own. Callers parse it before comparing a
     * distance against it.
     */
    @SerializedName("radius")
    private String radius;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("ot")
    private String ot;
    /**
     * The key keeps the server's spelling, is_facerecog_manadatory. Correcting it here would leave
     * the field null.
     */
    @SerializedName("is_facerecog_manadatory")
    private String is_facerecog_manadatory;

    @SerializedName("geofence_id")
    private String geofence_id;

    @SerializedName("company")
    private String company;

    @SerializedName("geofence_address")
    private String geofence_address;

    /**
     * Kept as a String, so it may hold either an int code or a label from TYPE. Nothing here
     * converts between them.
     */
    @SerializedName("geofence_type")
    private String geofence_type;

    public String getRadius() {
        return radius;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGeofence_name() {
        return geofence_name;
    }

    public void setGeofence_name(String geofence_name) {
        this.geofence_name = geofence_name;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public String getIs_facerecog_manadatory() {
        return is_facerecog_manadatory;
    }

    public void setIs_facerecog_manadatory(String is_facerecog_manadatory) {
        this.is_facerecog_manadatory = is_facerecog_manadatory;
    }

    /**
     * Each numeric code is paired with a display label: 1 Office, 2 Client Site, 3 Home. The
     * constants are implicitly static and final.
     */
    public interface TYPE{
        int OFFICE = 1;
        String office = "Office";
        int CLIENT_SITE = 2;
        String client_site = "Client Site";
        int HOME = 3;
        String home = "Home";
    }

    public String getGeofence_id() {
        return geofence_id;
    }

    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGeofence_address() {
        return geofence_address;
    }

    public void setGeofence_address(String geofence_address) {
        this.geofence_address = geofence_address;
    }

    public String getGeofence_type() {
        return geofence_type;
    }

    public void setGeofence_type(String geofence_type) {
        this.geofence_type = geofence_type;
    }
}
