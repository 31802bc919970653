package com.ixretec.attendance.vo;

import android.content.Context;

import java.io.Serializable;

/**
 * A site group of the user (Getgroup reply).
 */
public class GroupDataVO extends PacificVO implements Serializable {

    private String userid;
    private String groupid;
    private String name;
    private String site_id;

    /**
     * Sugar ORM needs this no-argument constructor to build rows from query results.
     */
    public GroupDataVO() {
    }

    public GroupDataVO(Context context) {
        super(context);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
}
