/*
 * Carries a smaller user record: staff id, code, name, phone, address and a face-recognition
 * status. Gson fills these fields from the keys in each @SerializedName, and Sugar ORM, through
 * SugarRecord, maps the class to the table name UserMaster, the same name UserMasterVO uses. Every
 * method reads or writes one field without checks, so any missing key leaves its field null.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "UserMaster")
public class UserVO extends SugarRecord implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * The staff id accessors are spelled with a lower-case s, as getstaffId and setstaffId, and
     * they touch the field declared below them.
     */
    public String getstaffId() {
        return staffId;
    }

    public void setstaffId(String staffId) {
        this.staffId = staffId;
    }

    @SerializedName("staff_id")
    private String staffId;
    @SerializedName("code")
    private String code;
    @SerializedName("guardname")
    private String guardname;
    @SerializedName("phone_number")
    private String phone_number;
    @SerializedName("facerecognisation_status")
    private String facerecognisation_status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGuardname() {
        return guardname;
    }

    public void setGuardname(String guardname) {
        this.guardname = guardname;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getFacerecognisation_status() {
        return facerecognisation_status;
    }

    public void setFacerecognisation_status(String facerecognisation_status) {
        this.facerecognisation_status = facerecognisation_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
