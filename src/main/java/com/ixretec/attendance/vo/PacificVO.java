package com.ixretec.attendance.vo;

import android.content.Context;

import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.SharedPreference;
import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Base of the records that are uploaded to the server. Sugar stores these fields as the columns
 * IS_SYNC, SERVER_ID, USER_ID, CREATED_DATE, CREATED_BY and ACTIVE in every subclass table (and in
 * its own PACIFIC_VO table; Sugar turns camelCase into upper case with underscores), so raw queries
 * such as "is_sync=?" work on all of them.
 */
public class PacificVO extends SugarRecord implements Serializable {

    /**
     * "N" until the row has been sent, then "Y".
     */
    private String isSync;
    /**
     * The id the server gave the row; "0" means not on the server yet.
     */
    private String serverId;
    private String userId;
    private String createdDate;
    private String createdBy;
    private String active;

    /**
     * Used by Sugar ORM and Gson; every field stays null.
     */
    public PacificVO() {
    }

    /**
     * A new local row: unsynced ("N"), server id "0", active "Y", created now (yyyy-MM-dd HH:mm:ss)
     * by the logged-in user, whose id is also the row's user id.
     */
    public PacificVO(Context context) {
        String userId = new SharedPreference(context).getUserId();
        this.isSync = "N";
        this.serverId = "0";
        this.userId = userId;
        this.createdBy = userId;
        this.createdDate = DateUtil.getCurrentDateTime();
        this.active = "Y";
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getActive() {
        return active;
    }
}
