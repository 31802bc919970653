/*
 * A Sugar ORM row with five text fields that are only ever written, through setters; nothing in
 * this class reads them back.
 */
package com.ixretec.attendance.vo;

import com.orm.SugarRecord;

/**
 * One contact of the user directory (getuser reply).
 */
public class DirectoryVO extends SugarRecord {

    private String name;
    private String title;
    private String email;
    /**
     * Stored as the column PHONE_NO, since Sugar turns camelCase into upper case with underscores.
     */
    private String phoneNo;
    private String company;

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
