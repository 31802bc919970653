/*
 * Carries one employee's vaccination record: an id, a registration status and, for each of two
 * doses, the scheduled and completed dates, the city, a certificate value and a status. Gson fills
 * the fields from the keys in the @SerializedName annotations, and the class extends PacificVO and
 * names the table Vaccination for Sugar ORM. Every value, dates included, is kept as plain text
 * with no parsing or checks. Missing keys leave fields null, and any date or status format is up
 * to whoever reads them.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "Vaccination")
public class VaccinationVo extends PacificVO implements Serializable {

    /**
     * The id and the registration status are plain strings, so an empty or null id is not rejected
     * here.
     */
    @SerializedName("vaccination_id")
    private String vaccination_id;

    @SerializedName("vaccination_registration_status")
    private String vaccination_registration_status;

    public String getVaccination_registration_status() {
        return vaccination_registration_status;
    }

    public void setVaccination_registration_status(String vaccination_registration_status) {
        this.vaccination_registration_status = vaccination_registration_status;
    }

    public String getVaccination_id() {
        return vaccination_id;
    }

    public void setVaccination_id(String vaccination_id) {
        this.vaccination_id = vaccination_id;
    }

    /**
     * Java identifiers cannot begin with a digit, so the JSON keys starting with 1st_ and 2nd_ map
     * to fields prefixed dose1st and dose2nd. The annotation keeps the exact key Gson reads.
     */
    @SerializedName("1st_dose_scheduled_on")
    private String dose1st_scheduled_on;

    @SerializedName("1st_dose_completed_on")
    private String dose1st_completed_on;

    @SerializedName("1st_dose_conducted_in_city")
    private String dose1st_conducted_in_city;

    /**
     * The certificate value is held as plain text, and nothing in this class fetches, decodes or
     * checks it.
     */
    @SerializedName("1st_dose_completion_certificate")
    private String dose1st_completion_certificate;

    @SerializedName("1st_dose_status")
    private String dose1st_status;

    /**
     * The second-dose fields mirror the first. No rule here makes completion follow scheduling, or
     * dose two follow dose one, so such checks belong to callers.
     */
    @SerializedName("2nd_dose_scheduled_on")
    private String dose2nd_scheduled_on;

    @SerializedName("2nd_dose_completed_on")
    private String dose2nd_completed_on;

    @SerializedName("2nd_dose_conducted_in_city")
    private String dose2nd_conducted_in_city;

    @SerializedName("2nd_dose_completion_certificate")
    private String dose2nd_completion_certificate;

    @SerializedName("2nd_dose_status")
    private String dose2nd_status;

    /**
     * These getters return the raw text or null. For example, a record whose JSON lacks
     * 1st_dose_scheduled_on yields null here rather than an empty string.
     */
    public String getDose1st_scheduled_on() {
        return dose1st_scheduled_on;
    }

    public void setDose1st_scheduled_on(String dose1st_scheduled_on) {
        this.dose1st_scheduled_on = dose1st_scheduled_on;
    }

    public String getDose1st_completed_on() {
        return dose1st_completed_on;
    }

    public void setDose1st_completed_on(String dose1st_completed_on) {
        this.dose1st_completed_on = dose1st_completed_on;
    }

    public String getDose1st_conducted_in_city() {
        return dose1st_conducted_in_city;
    }

    public void setDose1st_conducted_in_city(String dose1st_conducted_in_city) {
        this.dose1st_conducted_in_city = dose1st_conducted_in_city;
    }

    public String getDose1st_completion_certificate() {
        return dose1st_completion_certificate;
    }

    public void setDose1st_completion_certificate(String dose1st_completion_certificate) {
        this.dose1st_completion_certificate = dose1st_completion_certificate;
    }

    public String getDose1st_status() {
        return dose1st_status;
    }

    public void setDose1st_status(String dose1st_status) {
        this.dose1st_status = dose1st_status;
    }

    public String getDose2nd_scheduled_on() {
        return dose2nd_scheduled_on;
    }

    public void setDose2nd_scheduled_on(String dose2nd_scheduled_on) {
        this.dose2nd_scheduled_on = dose2nd_scheduled_on;
    }

    public String getDose2nd_completed_on() {
        return dose2nd_completed_on;
    }

    public void setDose2nd_completed_on(String dose2nd_completed_on) {
        this.dose2nd_completed_on = dose2nd_completed_on;
    }

    public String getDose2nd_conducted_in_city() {
        return dose2nd_conducted_in_city;
    }

    public void setDose2nd_conducted_in_city(String dose2nd_conducted_in_city) {
        this.dose2nd_conducted_in_city = dose2nd_conducted_in_city;
    }

    public String getDose2nd_completion_certificate() {
        return dose2nd_completion_certificate;
    }

    public void setDose2nd_completion_certificate(String dose2nd_completion_certificate) {
        this.dose2nd_completion_certificate = dose2nd_completion_certificate;
    }

    public String getDose2nd_status() {
        return dose2nd_status;
    }

    public void setDose2nd_status(String dose2nd_status) {
        this.dose2nd_status = dose2nd_status;
    }

}
